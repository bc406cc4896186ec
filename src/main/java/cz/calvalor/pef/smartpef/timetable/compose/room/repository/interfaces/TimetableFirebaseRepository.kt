package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

/**
 * Interface used for communication with remote Firebase.
 */
interface TimetableFirebaseRepository {

    /**
     * Cancels all listeners which listen on Firebase.
     */
    fun removeListener()
}
