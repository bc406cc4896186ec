/*
 * Forwards each upstream value downstream as a copy of the TeacherEntity, with subjectId set to
 * id.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

import kotlinx.coroutines.flow.FlowCollector

class TimetableEventCreationAddTeachersCollector(
    private val collector: FlowCollector<TeacherEntity>,
    private val id: Long,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other type, or null, makes this cast throw and ends collection.
        val teacher: TeacherEntity = value as TeacherEntity
        collector.emit(teacher.copy(subjectId = id))
    }
}
