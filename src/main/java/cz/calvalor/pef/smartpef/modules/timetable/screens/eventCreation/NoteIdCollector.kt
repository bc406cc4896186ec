/*
 * Forwards each note to the wrapped collector as note.copy with subjectId set to the given id.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import kotlinx.coroutines.flow.FlowCollector

internal class NoteIdCollector(private val collector: FlowCollector<NoteEntity>, private val id:
Long): FlowCollector<NoteEntity> {
    override suspend fun emit(note: NoteEntity) {
        collector.emit(note.copy(subjectId = id))
    }
}
