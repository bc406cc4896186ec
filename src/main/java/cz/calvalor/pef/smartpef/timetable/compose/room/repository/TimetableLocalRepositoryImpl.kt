/*
 * Implements all four repository interfaces and forwards each call to the matching AppDatabase
 * DAO. Writes and one-shot reads suspend, while queries returning LiveData do not. getInstance
 * keeps one instance per process, created with double-checked locking.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository

import android.app.Application

import androidx.lifecycle.LiveData

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.CompleteSubjectLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.NoteLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.SubjectLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TeacherLocalRepository

class TimetableLocalRepositoryImpl (private val app: Application) :
    TeacherLocalRepository,
    NoteLocalRepository,
    SubjectLocalRepository,
    CompleteSubjectLocalRepository {

    /**
     * The four DAOs are fetched once, when the repository is built, and every method reuses them.
     */
    private val noteDao = AppDatabase.getInstance(app).noteDao()
    private val teacherDao = AppDatabase.getInstance(app).teacherDao()
    private val subjectDao = AppDatabase.getInstance(app).subjectDao()
    private val completeSubjectDao = AppDatabase.getInstance(app).completeSubjectDao()

    override suspend fun insertNote(obj: NoteEntity): Long = noteDao.insert(obj = obj)

    override suspend fun updateNote(obj: NoteEntity) = noteDao.update(obj = obj)

    override suspend fun deleteNote(obj: NoteEntity) = noteDao.delete(obj = obj)

    override suspend fun removeAllNotes() = noteDao.removeAllNotes()
    override suspend fun removeAllNotesBySubjectID(subjectID: Long) = noteDao.removeAllNotesBySubjectID(subjectID = subjectID)

    override suspend fun insertTeacher(obj: TeacherEntity): Long = teacherDao.insert(obj = obj)

    override suspend fun updateTeacher(obj: TeacherEntity)  = teacherDao.update(obj = obj)

    override suspend fun deleteTeacher(obj: TeacherEntity) = teacherDao.delete(obj = obj)

    override suspend fun removeAllTeachersBySubjectID(subjectID: Long) = teacherDao.removeAllTeachersBySubjectID(subjectID = subjectID)

    override suspend fun removeAllTeachers() = teacherDao.removeAllTeachers()

    override suspend fun insertSubject(obj: SubjectEntity): Long = subjectDao.insert(obj = obj)

    override suspend fun updateSubject(obj: SubjectEntity) = subjectDao.update(obj = obj)

    override suspend fun deleteSubject(obj: SubjectEntity) = subjectDao.delete(obj = obj)

    /**
     * This is a getter rather than a stored value, so each read calls the DAO again.
     */
    override val allSubjects: LiveData<List<SubjectEntity>>
        get() = subjectDao.getAllSubjects()

    companion object {
        // Volatile makes an instance written inside the lock visible to threads doing the unlocked
        // first check.
        @Volatile
        private var instance: TimetableLocalRepositoryImpl? = null

        // The unlocked check skips locking once an instance exists. The locked check stops two
        // threads that both saw null from creating two instances. Later calls ignore their app
        // argument.
        fun getInstance(app: Application): TimetableLocalRepositoryImpl {
            return instance ?: synchronized(this) {
                instance ?: TimetableLocalRepositoryImpl(app).also { instance = it }
            }
        }
    }

    override fun getSubjectsByDate(date: String): LiveData<List<SubjectEntity>> = subjectDao.getSubjectsByDate(date = date)

    /**
     * Suspends and returns a count, and the nullable date goes to the DAO unchanged.
     */
    override suspend fun getSubjectsFromDate(date: String?): Int = subjectDao.getSubjectsFromDate(date = date)

    /**
     * The dashboard ViewModel calls this with a Unix time written as a string.
     */
    override fun getFutureSubjectsFromDate(date: String): LiveData<List<SubjectEntity>> = subjectDao.getFutureSubjectsFromDate(date = date)

    override fun getAllNotifications(): LiveData<List<Int>> = subjectDao.getAllNotifications()

    override suspend fun getSubjectsCount(): Int = subjectDao.getSubjectsCount()

    override suspend fun getSubjectCount(specialID: Long): Int = subjectDao.getSubjectsCountBySpecialID(specialID = specialID)

    override suspend fun removeAllSubjects() = subjectDao.deleteAllSubjects()

    override fun getCompleteSubjectByID(subjectID: Long): LiveData<CompleteSubject> {
        return completeSubjectDao.getCompleteSubjectByID(subjectID = subjectID)
    }

    /**
     * subjectID is passed as subjectSpecialID, so callers must supply a special ID here.
     */
    override fun getCompleteSubjects(subjectID: Long): LiveData<List<CompleteSubject>> {
        return completeSubjectDao.getCompleteSubjectsOrderedByDate(subjectSpecialID = subjectID)
    }

    /**
     * Same special-ID lookup, but it suspends and returns the list once instead of a LiveData.
     */
    override suspend fun getCompleteSubjectsNoLiveData(subjectID: Long): List<CompleteSubject> {
        return completeSubjectDao.getCompleteSubjectsBySpecialIDNoLiveData(subjectSpecialID = subjectID)
    }

    /**
     * Suspending one-shot form of getCompleteSubjectByID that returns the subject directly.
     */
    override suspend fun getCompleteSubjectByIDNoLiveData(subjectID: Long): CompleteSubject {
        return completeSubjectDao.getCompleteSubjectByIDNoLiveData(subjectID = subjectID)
    }


}
