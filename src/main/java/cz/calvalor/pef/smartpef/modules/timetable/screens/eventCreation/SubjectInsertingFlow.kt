/*
 * Flow wrapper that inserts lazily: nothing is saved until collect is called, and then each source
 * subject is inserted before the given collector receives it.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubjectInsertingFlow(private val flow: Flow<CompleteSubject>, private val model:
TimetableEventCreationViewModel): Flow<CompleteSubject> {
    override suspend fun collect(collector: FlowCollector<CompleteSubject>) {
        flow.collect(SubjectInsertingCollector(collector, model))
    }
}
