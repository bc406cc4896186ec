/*
 * Flow wrapper that, when collected, collects the source note flow through NoteIdCollector, so
 * every note reaching the collector carries the given subjectId.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoteIdFlow(private val flow: Flow<NoteEntity>, private val id: Long): Flow<NoteEntity> {
    override suspend fun collect(collector: FlowCollector<NoteEntity>) {
        flow.collect(NoteIdCollector(collector, id))
    }
}
