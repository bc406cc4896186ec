package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Saves each note as a new row; the id is cleared on the passed object, not a copy.
 */
internal class NoteSaver(private val model: TimetableEventCreationViewModel):
    FlowCollector<NoteEntity> {
    override suspend fun emit(note: NoteEntity) {
        // Clear the id so the database assigns a new one
        if(note.id!=null){ note.id = null }

        model.localRepository.insertNote(note)
    }
}
