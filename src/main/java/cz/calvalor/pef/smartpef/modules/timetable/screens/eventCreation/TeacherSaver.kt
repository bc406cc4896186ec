package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Saves each teacher as a new row; the id is cleared on the passed object itself, not a copy.
 */
internal class TeacherSaver(private val model: TimetableEventCreationViewModel):
    FlowCollector<TeacherEntity> {
    override suspend fun emit(teacher: TeacherEntity) {
        // Clear the id so the database assigns a new one
        if(teacher.id!=null){ teacher.id = null }

        model.localRepository.insertTeacher(teacher)
    }
}
