/*
 * Defines a teacher list input that starts empty or from one subject's teachers. Both modes take a
 * click listener for adding. It accepts Person objects and returns its contents as TeacherEntity
 * items.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

import android.view.View
import cz.calvalor.pef.smartpef.modules.map.model.Person
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

interface InputTeachersViewAPI {

    fun initViewForAdd(addTeacherOnClickListener: View.OnClickListener)

    fun initViewForEdit(subjectID: Long, teachers: List<TeacherEntity>?, addTeacherOnClickListener: View.OnClickListener)

    fun addTeacher(teacher: Person)

    fun getTeachers(): List<TeacherEntity>

}
