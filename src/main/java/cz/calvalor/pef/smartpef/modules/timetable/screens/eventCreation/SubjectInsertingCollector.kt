/*
 * Inserts each incoming subject through the repository, then passes a copy whose subject holds the
 * returned id to the wrapped collector, so later steps see the stored id.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import kotlinx.coroutines.flow.FlowCollector

internal class SubjectInsertingCollector(private val collector: FlowCollector<CompleteSubject>, private val model: TimetableEventCreationViewModel):
    FlowCollector<CompleteSubject> {
    override suspend fun emit(completeSubject: CompleteSubject) {
        val subjectId = model.localRepository.insertSubject(completeSubject.subject)
        val updatedSubject = completeSubject.copy(subject = completeSubject.subject.copy(id =
        subjectId)
        )
        // Teachers and notes are reassigned from the original so the emitted copy keeps them
        // whatever copy() carries over.
        updatedSubject.teachers = completeSubject.teachers
        updatedSubject.notes = completeSubject.notes

        collector.emit(updatedSubject)
    }
}
