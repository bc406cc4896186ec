/*
 * Ends the saving pipeline: for each subject, already given its database id upstream, it asks the
 * view model to schedule a notification, then to add notes and teachers.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import kotlinx.coroutines.flow.FlowCollector

internal class CompleteSubjectCollector(private val model: TimetableEventCreationViewModel): FlowCollector<CompleteSubject>{
    override suspend fun emit(completeSubject: CompleteSubject) {
        model.scheduleNotification(completeSubject.subject)
        model.addNotes(completeSubject)
        model.addTeachers(completeSubject)
    }
}
