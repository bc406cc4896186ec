package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collection is lazy. Each collector gets the source's values re-tagged with id as
 * subjectId.
 */
class TimetableEventCreationAddTeachersFlow(
    private val flow: Flow<Any?>,
    private val id: Long,
) : Flow<TeacherEntity> {
    override suspend fun collect(collector: FlowCollector<TeacherEntity>) {
        flow.collect(TimetableEventCreationAddTeachersCollector(collector, id))
    }
}
