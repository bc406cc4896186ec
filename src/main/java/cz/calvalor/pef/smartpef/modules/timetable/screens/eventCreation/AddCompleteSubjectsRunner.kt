/*
 * Runs the subject-saving pipeline: each CompleteSubject from the flow is inserted through
 * SubjectInsertingFlow, then handed with its new id to CompleteSubjectCollector.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import kotlinx.coroutines.flow.Flow

internal class AddCompleteSubjectsRunner (private val flow: Flow<CompleteSubject>, private val
model: TimetableEventCreationViewModel){
    suspend fun execute(){
        val timetableFlow = SubjectInsertingFlow(flow, model)
        timetableFlow.collect(CompleteSubjectCollector(model))
    }
}
