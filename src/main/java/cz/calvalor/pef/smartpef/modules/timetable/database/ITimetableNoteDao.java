/*
 * Declares note storage: the shared entity CRUD and conversion contracts, plus a lookup of notes
 * by their owning subject row and a delete of all notes.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityDatabaseOperations;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Note;

import java.util.List;

/**
 * Database dao for reserved notes from UIS
 */
public interface ITimetableNoteDao extends IEntityDatabaseOperations<Note>, IEntityToContentValues<Note>, ICursorToEntity<Note>{
    List<Note> getNotesBySubjectID(long ID);
    void removeAll();
}
