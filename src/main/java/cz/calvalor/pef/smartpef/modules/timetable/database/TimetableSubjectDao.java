/*
 * Persists timetable subjects in the Timetable table and keeps their teachers and notes in child
 * tables keyed by the subject's row _id. Rows that are occurrences of the same subject share a
 * subject_id, the special ID, which drives bulk update, bulk delete, counting and the single-event
 * check. Writes build ContentValues through getContentValues and then rewrite child rows through
 * the teacher and note DAOs. Reads map each cursor row with cursorToEntity, which runs its own
 * teacher and note queries for that row. Each call creates new DAO instances from the stored
 * context.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cz.calvalor.pef.smartpef.common.utils.BooleanUtils;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Note;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Subject;
import cz.calvalor.pef.smartpef.modules.timetable.database.model.Teacher;
import cz.calvalor.pef.smartpef.modules.timetable.database.schema.ITimetableSubjectSchema;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Database dao for schedule, about Subject
 */
public class TimetableSubjectDao implements ITimetableSubjectDao, ITimetableSubjectSchema {

    private Context context;

    public TimetableSubjectDao(Context context) {
        this.context = context;
    }

    @Override
    public void add(Subject entity) {
        // The insert ID must be set before the child writes, because teachers and notes use it as
        // their foreign key.
        entity.setID(
                DatabaseProvider.insert(context,
                        "Timetable",
                        entityToContentValues(entity))
        );
        // addTeachers deletes by the new ID and then inserts; setUISNotes only inserts and deletes
        // nothing.
        addTeachers(entity);
        setUISNotes(entity);
    }

    @Override
    public void update(Subject entity) {
        DatabaseProvider.update(context,
                "Timetable",
                entityToUpdateContentValues(entity),
                "_id =? ",
                new String[]{String.valueOf(entity.getId())});
        // Teachers and notes are deleted and reinserted from the entity's lists, so an entity with
        // empty lists clears them.
        addTeachers(entity);
        addNotes(entity);
    }

    @Override
    public void updateAllWithSpecialID(Subject entity) {
        // Writes the same values to every row sharing subject_id, except week, date and day,
        // which stay per occurrence.
        ContentValues values = entityToUpdateContentValues(entity);
        values.remove("week");
        values.remove("subject_date");
        values.remove("day");
        DatabaseProvider.update(context,
                "Timetable",
                values,
                "subject_id =? ",
                new String[]{String.valueOf(entity.getSubjectSpecialID())});
        // Only the teachers of this entity's own _id are rewritten; other occurrences keep their
        // teacher rows, and notes are not touched.
        addTeachers(entity);
    }

    @Override
    public void remove(long id) {
        // After the subject row is deleted, its notes are fetched by the same _id and removed one
        // at a time.
        DatabaseProvider.delete(context,
                "Timetable",
                "_id =? ",
                new String[]{String.valueOf(id)});
        List<Note> notes = new TimetableNoteDao(context).getNotesBySubjectID(id);

        for (Note note : notes){
            new TimetableNoteDao(context).remove(note.getId());
        }
    }

    @Override
    public void removeAllWithSpecialID(Subject entity) {
        // Deletes every occurrence that shares the entity's subject_id; only the Timetable table
        // is queried here.
        DatabaseProvider.delete(context,
                "Timetable",
                "subject_id =? ",
                new String[]{String.valueOf(entity.getSubjectSpecialID())});
    }

    /**
     * Column set shared by the list queries; cursorToEntity reads each of these fourteen columns
     * by name.
     */
    String[] columns = {"_id", "subject_id", "week", "subject_date", "day", "startTime", "endTime", "subjectName", "type", "room", "note", "attendance", "user", "notification_id"};

    @Override
    public List<Subject> getAllItems() {
        List<Subject> subjects = new ArrayList<>();
        // Rows are ordered by week, then day number, then startTime as stored.
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columns,
                null,
                null,
                null,
                null,
                "week, day, startTime");

        if (cursor.moveToFirst())
            do {
                subjects.add(cursorToEntity(cursor));
            } while (cursor.moveToNext());

        CursorUtils.closeCursor(cursor);
        return subjects;
    }

    public List<Subject> getAllWithSpecialID(long id){
        List<Subject> subjects = new ArrayList<>();
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columns,
                "subject_id =? ",
                new String[]{String.valueOf(id)},
                null,
                null,
                null);

        if (cursor.moveToFirst())
            do {
                subjects.add(cursorToEntity(cursor));
            } while (cursor.moveToNext());

        CursorUtils.closeCursor(cursor);
        return subjects;
    }

    @Override
    public Subject getItem(long id) {
        Subject result = null;
        // Returns null when no row has this _id.
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                "_id =? ",
                new String[]{String.valueOf(id)});

        if (cursor.moveToFirst())
            result = cursorToEntity(cursor);

        CursorUtils.closeCursor(cursor);
        return result;
    }

    @Override
    public List<Subject> getItemsByDate(long date) {
        List<Subject> subjects = new ArrayList<>();
        // The date is bound as a string and compared with subject_date, which getContentValues
        // stores as text.
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columns,
                "subject_date =? ",
                new String[]{String.valueOf(date)},
                null,
                null,
                "day, startTime");

        if (cursor.moveToFirst())
            do {
                subjects.add(cursorToEntity(cursor));
            } while (cursor.moveToNext());

        CursorUtils.closeCursor(cursor);
        return subjects;
    }

    //return statement the total count of save subject
    @Override
    public int getCount() {
        int result = 0;

        String columnsString[] = new String[]{"COUNT(*)"};

        // COUNT(*) without grouping yields one row, so result holds the total, which is zero for
        // an empty table.
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columnsString,
                null,
                null,
                null, null,
                null);

        if (cursor.moveToFirst())
            result = cursor.getInt(0);

        CursorUtils.closeCursor(cursor);
        return result;
    }

    //return statement count of subject with choose SpecialKey
    @Override
    public int getCountOfSubjectsBySpecialKey(long SpecialID) {
        int result = 0;

        String columnsString[] = new String[]{"COUNT(*)"};

        // The long is written straight into the selection text rather than passed as a bound
        // argument.
        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columnsString,
                "subject_id=" + SpecialID,
                null,
                null, null,
                null);

        if (cursor.moveToFirst())
            result = cursor.getInt(0);

        CursorUtils.closeCursor(cursor);
        return result;
    }

    //return statement the latest subject (by date) with the given SpecialKey
    public Subject getLastSubjectByDate(long SpecialID) {
        List<Subject> list = new ArrayList<>();

        list = getAllWithSpecialID(SpecialID);

        // Dates are multiplied by 1000 to get milliseconds, and the sort is ascending, so the
        // latest date ends up last. Example: dates 1700000000 and 1600000000 sort as 1600000000
        // then 1700000000, and the second is returned.
        Collections.sort(list, new Comparator<Subject>() {
            @Override
            public int compare(Subject item1, Subject item2) {
                Calendar cal1 = Calendar.getInstance();
                cal1.setTimeInMillis(item1.getDate()*1000L);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(item2.getDate()*1000L);
                return cal1.compareTo(cal2);
            }
        });
        // With no rows for the special ID the list is empty, and get(-1) throws
        // IndexOutOfBoundsException.
        return list.get(list.size()-1);
    }

    @Override
    public void removeAll() {

        // Notes are cleared first, then every Timetable row.
        new TimetableNoteDao(context).removeAll();
        DatabaseProvider.delete(context,
                "Timetable",
                null,
                null);
    }

    //return statement about SingleEvent, return true if Single event, return false if isn't Single event
    public boolean isEventSingle(long id){
        // The row is looked up to get its special ID; if it is missing, entity is null and the
        // query below throws NullPointerException.
        Subject entity = getItem(id);

        int result = 0;

        String columnsString[] = new String[]{"COUNT(*)"};

        Cursor cursor = DatabaseProvider.query(context,
                "Timetable",
                columnsString,
                "subject_id =? ",
                new String[]{String.valueOf(entity.getSubjectSpecialID())},
                null, null,
                null);

        if (cursor.moveToFirst())
            result = cursor.getInt(0);

        CursorUtils.closeCursor(cursor);

        // True only when exactly one row carries this special ID, and that row is the one looked
        // up; a count of 3 gives false.
        if (result == 1 ){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each note's subject ID is set to the new row's _id before the insert.
     */
    private void setUISNotes(Subject subject) {
        for (Note note : subject.getUisNotes()) {
            note.setSubjectID(subject.getId());
            new TimetableNoteDao(context).add(note);
        }
    }

    private void addTeachers(Subject subject) {
        // Deletes and then reinserts, so the stored teachers match the entity's list; the value
        // stored in subject_foreign_id is the row _id, set through setSubjectSpecialID.
        new TimetableTeacherDao(context).removeAllBySubjectID(subject.getId());

        for (Teacher teacher : subject.getTeachers()) {
            teacher.setSubjectSpecialID(subject.getId());
            new TimetableTeacherDao(context).add(teacher);
        }
    }

    /**
     * The same delete-then-insert as addTeachers, applied to notes.
     */
    private void addNotes(Subject subject){
        new TimetableNoteDao(context).removeAllBySubjectID(subject.getId());

        for (Note note : subject.getUisNotes()){
            note.setSubjectID(subject.getId());
            new TimetableNoteDao(context).add(note);
        }
    }

    @Override
    public ContentValues entityToContentValues(Subject entity) {
        return getContentValues(entity);
    }

    @Override
    public ContentValues entityToUpdateContentValues(Subject entity) {
        return getContentValues(entity);
    }

    /**
     * Insert and update both use this, so every column is written on each call, including
     * subject_id.
     */
    private ContentValues getContentValues(Subject entity){
        ContentValues values = new ContentValues();
        values.put("subject_id",entity.getSubjectSpecialID());
        values.put("week", entity.getWeek());
        // Stored as text by string concatenation; cursorToEntity parses it back with
        // Long.parseLong.
        values.put("subject_date", entity.getDate() + "");
        // Day and type are stored as numbers through DayUtil and TypeOfSubjectUtil and converted
        // back in cursorToEntity.
        values.put("day", DayUtil.Companion.convertDayToNumber(entity.getDay()));
        values.put("startTime", entity.getStartTime());
        values.put("endTime",entity.getEndTime());
        values.put("subjectName",entity.getSubjectName());
        values.put("type", TypeOfSubjectUtil.Companion.convertSubjectTypeToNumber(entity.getType(), context));
        values.put("room",entity.getRoom());
        values.put("note",entity.getNote());
        // Attendance is turned into a number through BooleanUtils and read back the same way.
        values.put("attendance", BooleanUtils.convertFromBoolean(entity.getAttendance()));
        values.put("user", entity.getUser());
        values.put("notification_id", entity.getNotificationID());

        return values;
    }

    @Override
    public Subject cursorToEntity(Cursor cursor) {
        
        Subject result = new Subject(
                DayUtil.Companion.convertNumberToDay(cursor.getInt(cursor.getColumnIndex("day")), context),
                cursor.getString(cursor.getColumnIndex("startTime")),
                cursor.getString(cursor.getColumnIndex("endTime")),
                cursor.getString(cursor.getColumnIndex("subjectName")),
                TypeOfSubjectUtil.Companion.convertNumberToSubjectType(cursor.getInt(cursor.getColumnIndex("type")), context),
                cursor.getString(cursor.getColumnIndex("room")),
                cursor.getInt(cursor.getColumnIndex("user")));

        long keySubject_id = cursor.getLong(cursor.getColumnIndex("subject_id"));
        long key_id = cursor.getLong(cursor.getColumnIndex("_id"));

        // Each mapped row runs two more queries, for teachers and notes by the row _id, so reading
        // a list costs two extra queries per row.
        result.setTeachers(new TimetableTeacherDao(context).getTeachersBySubjectID(key_id));
        result.setSubjectSpecialID(keySubject_id);
        result.setWeek(cursor.getInt(cursor.getColumnIndex("week")));
        // Throws NumberFormatException if subject_date does not hold numeric text.
        result.setDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("subject_date"))));
        result.setID(cursor.getLong(cursor.getColumnIndex("_id")));
        result.setNote(cursor.getString(cursor.getColumnIndex("note")));
        result.setAttendance(BooleanUtils.convertToBoolean(cursor.getInt(cursor.getColumnIndex("attendance"))));
        result.setUisNotes(new TimetableNoteDao(context)
                .getNotesBySubjectID(cursor.getLong(cursor.getColumnIndex("_id"))));
        result.setNotificationID(cursor.getInt(cursor.getColumnIndex("notification_id")));

        return result;
    }
}
