/*
 * Stores teachers in the Timetable_Teacher table, each linked to a subject row through
 * subject_foreign_id. Inserts and updates convert a Teacher with entityToContentValues and go
 * through DatabaseProvider. Reads query by the subject key, map rows back with cursorToEntity and
 * close the cursor afterwards. TimetableSubjectDao rewrites a subject's teachers by calling
 * removeAllBySubjectID and then add for each teacher.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Teacher;
import cz.calvalor.pef.smartpef.modules.timetable.database.schema.ITimetableTeacherSchema;

import java.util.ArrayList;
import java.util.List;

public class TimetableTeacherDao implements ITimetableTeacherDao, ITimetableTeacherSchema {

    private Context context;

    public TimetableTeacherDao(Context context){
        this.context = context;
    }

    @Override
    public void add(Teacher entity) {
        // The returned row ID is written into the entity so update and remove can target it; _id
        // is not among the inserted values.
        entity.setID(
                DatabaseProvider.insert(context,
                        "Timetable_Teacher",
                        entityToContentValues(entity))

        );
    }

    @Override
    public void update(Teacher entity) {
        DatabaseProvider.update(context,
                "Timetable_Teacher",
                entityToContentValues(entity),
                "_id =? ",
                new String[]{String.valueOf(entity.getID())});
    }

    @Override
    public void remove(long ID) {
        DatabaseProvider.delete(context,
                "Timetable_Teacher",
                "_id =? ",
                new String[]{String.valueOf(ID)});
    }

    /**
     * Deletes all teachers of one subject key; an ID with no rows deletes nothing.
     */
    public void removeAllBySubjectID(long id) {
        DatabaseProvider.delete(context,
                "Timetable_Teacher",
                "subject_foreign_id =? ",
                new String[]{String.valueOf(id)});
    }

    public List<Teacher> getTeachersBySubjectID (long id){
        List<Teacher> result = new ArrayList<>();
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable_Teacher",
                "subject_foreign_id =? ",
                new String[]{String.valueOf(id)});


        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst())
            do {
                result.add(cursorToEntity(cursor));
            } while (cursor.moveToNext());

        CursorUtils.closeCursor(cursor);
        return result;
    }

    @Override
    public ContentValues entityToContentValues(Teacher entity) {
        ContentValues values = new ContentValues();
        values.put("teacher_uid",entity.getUid());
        values.put("teacher_name",entity.getTeachersName());
        values.put("subject_foreign_id",entity.getSubjectSpecialID());
        return values;
    }

    @Override
    public ContentValues entityToUpdateContentValues(Teacher entity) {
        // Updates use entityToContentValues instead; this variant throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Teacher cursorToEntity(Cursor cursor) {
        // The constructor takes uid, name and subject key in that order; _id is set separately
        // below.
        Teacher result = new Teacher(
                cursor.getString(cursor.getColumnIndex("teacher_uid")),
                cursor.getString(cursor.getColumnIndex("teacher_name")),
                cursor.getLong(cursor.getColumnIndex("subject_foreign_id"))
        );
        result.setID(cursor.getLong(cursor.getColumnIndex("_id")));
        return result;
    }
}
