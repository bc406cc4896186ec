/*
 * Holds the SQLite table name, column names and create and drop statements for the UISnotes table,
 * where each note row points at a Timetable row through a foreign key on the subject column that
 * references the subject table's _ID.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.schema;

import android.provider.BaseColumns;

public interface ITimetableNoteSchema extends BaseColumns {

    /** table name */
    String NOTE_TABLE_NAME = "UISnotes";

    String KEY_SUBJECT_ID = "foreignSubjectID";
    String KEY_UIS_NOTE_NUMBER = "uisNoteNumber";
    String KEY_UIS_NOTE_CONTENT = "uisNoteContent";

    /** SQL create and drop commands */
    String CREATE_TABLE_NOTE = "CREATE TABLE " + NOTE_TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY,"
            + KEY_SUBJECT_ID + " INTEGER,"
            + KEY_UIS_NOTE_NUMBER + " INTEGER,"
            + KEY_UIS_NOTE_CONTENT + " TEXT, FOREIGN KEY(" + KEY_SUBJECT_ID + ") REFERENCES " + ITimetableSubjectSchema.TIMETABLE_TABLE_NAME + "(" + _ID  + ")"
            + ")";
    /**
     * IF EXISTS lets this drop run safely even when the table was never created.
     */
    String DROP_TABLE_NOTE = "DROP TABLE IF EXISTS " + NOTE_TABLE_NAME;

}
