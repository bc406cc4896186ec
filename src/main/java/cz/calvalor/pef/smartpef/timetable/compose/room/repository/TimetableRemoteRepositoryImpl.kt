/*
 * Loads classroom polygons and a faculty's timetable from the Firebase Realtime Database and hands
 * the results to the caller's callbacks. Room data comes from a fixed path under the root
 * reference and is read once, because its listener detaches itself after the first delivery. The
 * schedule path is chosen per call under the common reference. Its listener stays attached, so
 * each later change is delivered again. Both listeners are kept in fields so that removeListener
 * can detach them when the owner no longer wants results.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository

import android.content.Context

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

import cz.calvalor.pef.smartpef.common.communication.FirebaseServer
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.utils.AppLogger
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject
import cz.calvalor.pef.smartpef.modules.timetable.database.items.Schedule
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TimetableRemoteRepository

class TimetableRemoteRepositoryImpl(
    val context: Context
) : TimetableRemoteRepository {

    private val TAG = TimetableRemoteRepositoryImpl::class.java.simpleName

    /**
     * Provides both the root and the common database references used below.
     */
    private val firebaseServer = FirebaseServer(context)

    /**
     * Fixed path map/objects/indoor_polygons under the root reference, built once at construction.
     */
    private val roomsReference: DatabaseReference =
        firebaseServer.getRootDatabaseReference().child(NODE_MAP).child(NODE_OBJECTS).child(NODE_INDOOR_POLYGONS)

    /**
     * Set only by createScheduleReference. removeListener reads it only when scheduleListener is
     * non-null, and that field is assigned after this reference is set, so it is never read
     * uninitialized.
     */
    private lateinit var scheduleReference: DatabaseReference

    private var scheduleListener: ValueEventListener? = null

    private var roomsListener: ValueEventListener? = null

    // Selects the schedule node for the given faculty number; unknown values fall back to the common schedule.
    private fun createScheduleReference(faculty: Int) {
        // Faculty 7 resolves to the same node as the fallback branch, so 7 and 0 load identical
        // data.
        when (faculty) {
            1 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_PEF)
            2 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_ZF)
            3 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_LDF)
            4 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_AF)
            5 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_FRRMS)
            6 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE_ICV)
            7 -> scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE)
            else -> {
                scheduleReference = firebaseServer.getCommonDatabaseReference().child(NODE_SCHEDULE)
            }
        }
    }

    override fun initializeRoomsFromServer(firebaseCallback: FirebaseCallbackForList<MapPolygonObject>) {

        roomsListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val mapObjects: ArrayList<MapPolygonObject> = arrayListOf()

                // Only children whose type equals classroom_and_laboratory ignoring case are kept:
                // "Classroom_And_Laboratory" matches, and every other polygon type is dropped.
                snapshot.children.forEach {
                    val mapObject = it.getValue(MapPolygonObject::class.java)!!
                    if (mapObject.type.lowercase() == "classroom_and_laboratory".lowercase()) {
                        mapObjects.add(mapObject)
                    }
                }

                firebaseCallback.onSuccess(mapObjects)
                // Rooms are loaded only once, so the listener is detached after the first result.
                roomsReference.removeEventListener(roomsListener!!)
            }

            override fun onCancelled(snapshot: DatabaseError) {
                AppLogger.logInfo(TAG, snapshot.toString())
                firebaseCallback.onError(snapshot.toException())
            }
        }
        // The listener is stored in the field before it is registered, so onDataChange can read
        // that field to detach itself.
        roomsReference.addValueEventListener(roomsListener!!)
    }

    override fun initializeScheduleFromServer(
        faculty: Int,
        firebaseCallback: FirebaseCallbackForObject<Schedule>
    ) {
        createScheduleReference(faculty)

        // Each call overwrites this field and scheduleReference, so removeListener detaches only
        // the most recent schedule listener.
        scheduleListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val schedule = snapshot.getValue(Schedule::class.java)

                // A missing or empty node deserializes to null and produces no callback at all,
                // not an error.
                if (schedule != null) {
                    firebaseCallback.onSingleSuccess(schedule)
                }
            }

            override fun onCancelled(snapshot: DatabaseError) {
                AppLogger.logInfo(TAG, snapshot.toString())
                firebaseCallback.onError(snapshot.toException())
            }
        }
        scheduleReference.addValueEventListener(scheduleListener!!)
    }

    /**
     * Can be called before either initializer, since null listeners are skipped. Removing the
     * rooms listener again after it has already detached itself has no effect.
     */
    override fun removeListener() {
        if (roomsListener != null) {
            roomsReference.removeEventListener(roomsListener!!)
        }

        if (scheduleListener != null) {
            scheduleReference.removeEventListener(scheduleListener!!)
        }
    }


    /**
     * Child node names in the Firebase tree; createScheduleReference selects among the schedule
     * names by faculty number.
     */
    companion object {
        const val NODE_MAP = "map"
        const val NODE_OBJECTS = "objects"
        const val NODE_INDOOR_POLYGONS = "indoor_polygons"

        const val NODE_SCHEDULE = "schedule"
        const val NODE_SCHEDULE_PEF = "schedulePEF"
        const val NODE_SCHEDULE_FRRMS = "scheduleFRRMS"
        const val NODE_SCHEDULE_ZF = "scheduleZF"
        const val NODE_SCHEDULE_LDF = "scheduleLDF"
        const val NODE_SCHEDULE_AF = "scheduleAF"
        const val NODE_SCHEDULE_ICV = "scheduleICV"
    }
}
