/*
 * Declares suspend calls to insert a TeacherEntity, returning a Long, and to remove teachers,
 * either all or by subject ID.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.repository.interfaces

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

interface TeacherLocalRepository {
    suspend fun insertTeacher(obj: TeacherEntity): Long

    suspend fun removeAllTeachers()

    suspend fun removeAllTeachersBySubjectID(subjectID: Long)
}
