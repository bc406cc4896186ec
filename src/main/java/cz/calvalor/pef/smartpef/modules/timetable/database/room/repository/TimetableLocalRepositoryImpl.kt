/*
 * Implements four local repository interfaces for timetable data by forwarding each call
 * one-to-one to a Room DAO taken from the shared AppDatabase. Writes and one-off reads are suspend
 * functions and must be called from a coroutine. getFutureSubjectsFromDate and getAllNotifications
 * instead return LiveData that callers observe. Notes, teachers and subjects are each cleared
 * through their own calls, either all at once or filtered by a subject ID. A companion getInstance
 * keeps one cached instance per process.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.room.repository

import android.app.Application

import androidx.lifecycle.LiveData

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.CompleteSubjectDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.NoteDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.SubjectDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.TeacherDao
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.CompleteSubjectLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.NoteLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.SubjectLocalRepository
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces.TeacherLocalRepository

class TimetableLocalRepositoryImpl(private val app: Application):
    TeacherLocalRepository, NoteLocalRepository, SubjectLocalRepository, CompleteSubjectLocalRepository {

    /**
     * Each DAO is fetched once, at construction, through AppDatabase.getInstance(app); none is
     * reassigned later, so every repository call goes through these four references.
     */
    private val noteDao: NoteDao = AppDatabase.getInstance(app).noteDao()
    private val teacherDao: TeacherDao = AppDatabase.getInstance(app).teacherDao()
    private val subjectDao: SubjectDao = AppDatabase.getInstance(app).subjectDao()
    private val completeSubjectDao: CompleteSubjectDao = AppDatabase.getInstance(app).completeSubjectDao()

    override suspend fun insertNote(obj: NoteEntity): Long {
        return noteDao.insert(obj)
    }

    override suspend fun removeAllNotes() {
        return noteDao.removeAllNotes()
    }

    override suspend fun removeAllNotesBySubjectID(subjectID: Long) {
        return noteDao.removeAllNotesBySubjectID(subjectID = subjectID)
    }

    override suspend fun insertTeacher(obj: TeacherEntity): Long {
        return teacherDao.insert(obj)
    }

    override suspend fun removeAllTeachersBySubjectID(subjectID: Long) {
        return teacherDao.removeAllTeachersBySubjectID(subjectID = subjectID)
    }

    override suspend fun removeAllTeachers() {
        return teacherDao.removeAllTeachers()
    }

    override suspend fun insertSubject(obj: SubjectEntity): Long {
        return subjectDao.insert(obj)
    }

    override suspend fun updateSubject(obj: SubjectEntity) {
        return subjectDao.update(obj)
    }

    override suspend fun deleteSubject(obj: SubjectEntity) {
        return subjectDao.delete(obj)
    }

    /**
     * The date string is passed through unchanged, so its expected format and the meaning of the
     * returned Int are set by the DAO query.
     */
    override suspend fun getSubjectsFromDate(date: String): Int {
        return subjectDao.getSubjectsFromDate(date = date)
    }

    /**
     * This is not suspend: it returns LiveData at once, and the query results are delivered only
     * while the LiveData is observed.
     */
    override fun getFutureSubjectsFromDate(date: String): LiveData<List<SubjectEntity>> {
        return subjectDao.getFutureSubjectsFromDate(date = date)
    }

    override fun getAllNotifications(): LiveData<List<Int>> {
        return subjectDao.getAllNotifications()
    }

    override suspend fun removeAllSubjects() {
        return subjectDao.deleteAllSubjects()
    }

    /**
     * subjectID is forwarded under the DAO's specialID name and yields a list.
     * getCompleteSubjectByIDNoLiveData below passes it as subjectID and yields a single result or
     * null.
     */
    override suspend fun getCompleteSubjectsNoLiveData(subjectID: Long): List<CompleteSubject> {
        return completeSubjectDao.getCompleteSubjectsBySpecialIDNoLiveData(specialID = subjectID)
    }

    override suspend fun getCompleteSubjectByIDNoLiveData(subjectID: Long): CompleteSubject? {
        return completeSubjectDao.getCompleteSubjectByIDNoLiveData(subjectID = subjectID)
    }

    companion object {
        @Volatile
        private var instance: TimetableLocalRepositoryImpl? = null

        fun getInstance(app: Application) =
            instance ?: synchronized(this) {
                instance ?: TimetableLocalRepositoryImpl(app)
                    .also {
                        instance = it
                    }
            }
    }

}
