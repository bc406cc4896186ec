package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule

/**
 * Interface used for communication throughout the Timetable module.
 */
interface TimetableRemoteRepository : TimetableFirebaseRepository {

    /**
     * Initialize schedule data from server by given faculty key.
     *
     * @param faculty faculty key.
     * @param firebaseCallback callback which returns the result.
     */
    fun initializeScheduleFromServer(faculty: Int, firebaseCallback: FirebaseCallbackForObject<Schedule>)

    /**
     * Loads map room polygons; unlike the schedule call it takes no faculty key.
     */
    fun initializeRoomsFromServer(firebaseCallback: FirebaseCallbackForList<MapPolygonObject>)
}
