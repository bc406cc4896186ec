/*
 * Stores notes in the UISnotes table, with each row tied to a subject row through
 * foreignSubjectID. Writes turn a Note into ContentValues and go through DatabaseProvider. Reads
 * run a query, map each cursor row back with cursorToEntity and then close the cursor. The context
 * given at construction is passed to every DatabaseProvider call.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Note;
import cz.calvalor.pef.smartpef.modules.timetable.database.schema.ITimetableNoteSchema;

import java.util.ArrayList;
import java.util.List;

public class TimetableNoteDao implements ITimetableNoteDao, ITimetableNoteSchema {

    private Context context;

    public TimetableNoteDao(Context context){
        this.context = context;
    }

    @Override
    public void add(Note entity) {
        // The row ID that insert returns is written back into the entity, so later update or
        // remove calls can find the row; _id is not among the inserted values.
        entity.setId(
                DatabaseProvider.insert(context,
                        "UISnotes",
                        entityToContentValues(entity))
        );
    }


    @Override
    public void update(Note entity) {
        DatabaseProvider.update(context,
                "UISnotes",
                entityToContentValues(entity),
                "_id =? ",
                new String[]{String.valueOf(entity.getId())});
    }

    @Override
    public void remove(long id) {
        DatabaseProvider.delete(context,
                "UISnotes",
                "_id =? ",
                new String[]{String.valueOf(id)});
    }

    /**
     * Deletes every note of one subject row; the subject DAO calls it before reinserting notes so
     * that they are not stored twice.
     */
    public void removeAllBySubjectID(long id){
        DatabaseProvider.delete(context,
                "UISnotes",
                "foreignSubjectID =? ",
                new String[]{String.valueOf(id)});
    }

    @Override
    public List<Note> getNotesBySubjectID(long id) {
        List<Note> result = new ArrayList<>();
        Cursor cursor = DatabaseProvider.query(context,
                "UISnotes",
                "foreignSubjectID =? ",
                new String[]{String.valueOf(id)});

        // On an empty result moveToFirst is false, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst())
            do {
                result.add(cursorToEntity(cursor));
            } while (cursor.moveToNext());

        CursorUtils.closeCursor(cursor);
        return result;
    }

    @Override
    public void removeAll() {
        // A null selection with null arguments deletes every row of the table.
        DatabaseProvider.delete(context,
                "UISnotes",
                null,
                null);
    }

    @Override
    public ContentValues entityToContentValues(Note entity) {
        ContentValues values = new ContentValues();
        values.put("foreignSubjectID",entity.getSubjectID());
        values.put("uisNoteNumber",entity.getNumber());
        values.put("uisNoteContent",entity.getNote());
        return values;
    }


    @Override
    public ContentValues entityToUpdateContentValues(Note entity) {
        // Updates build their values with entityToContentValues instead; calling this method
        // throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Note cursorToEntity(Cursor cursor) {
        // Columns are looked up by name, so their order in the table does not matter. The
        // arguments are passed in this order: number, content, row ID, subject ID.
        Note uisNote = new Note(
                cursor.getInt(cursor.getColumnIndex("uisNoteNumber")),
                cursor.getString(cursor.getColumnIndex("uisNoteContent")),
                cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getInt(cursor.getColumnIndex("foreignSubjectID"))
        );
        return uisNote;
    }
}
