/*
 * Defines the Timetable table: its column name constants and the SQL that creates and drops it.
 * _ID comes from BaseColumns and serves as the integer primary key that the note table's foreign
 * key references, so the two schemas share that column name.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.schema;

import android.provider.BaseColumns;

public interface ITimetableSubjectSchema extends BaseColumns {

    /** table name */
    String TIMETABLE_TABLE_NAME = "Timetable";

    /** constants */
    String KEY_SUBJECT_SPECIAL_ID = "subject_id";
    /**
     * Date, day, start and end time are stored as TEXT, so SQL ordering or comparison on them is
     * by string, not by time value.
     */
    String KEY_DATE = "subject_date";
    String KEY_DAY = "day";
    String KEY_START_TIME = "startTime";
    String KEY_END_TIME = "endTime";
    String KEY_TYPE = "type";
    String KEY_WEEK = "week";
    String KEY_SUBJECT_NAME = "subjectName";
    String KEY_ROOM = "room";
    String KEY_NOTE = "note";
    String KEY_USER = "user";
    /**
     * Attendance, user and notification id are INTEGER columns with no default or constraint, so a
     * row inserted without them holds NULL.
     */
    String KEY_ATTENDANCE = "attendance";
    String KEY_NOTIFICATION_ID = "notification_id";

    /** SQL create and drop commands */
    String CREATE_TABLE_TIMETABLE = "CREATE TABLE " + TIMETABLE_TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY,"
            + KEY_SUBJECT_SPECIAL_ID + " INTEGER,"
            + KEY_WEEK + " INTEGER,"
            + KEY_DATE + " TEXT,"
            + KEY_DAY + " TEXT,"
            + KEY_START_TIME + " TEXT,"
            + KEY_END_TIME + " TEXT,"
            + KEY_SUBJECT_NAME + " TEXT,"
            + KEY_TYPE + " INTEGER,"
            + KEY_ROOM + " TEXT,"
            + KEY_NOTE + " TEXT,"
            + KEY_ATTENDANCE + " INTEGER,"
            + KEY_USER + " INTEGER,"
            + KEY_NOTIFICATION_ID + " INTEGER"
            + ")";
    /**
     * Dropping this table while note rows still reference it depends on whether SQLite foreign key
     * enforcement is switched on for the connection.
     */
    String DROP_TABLE_TIMETABLE = "DROP TABLE IF EXISTS " + TIMETABLE_TABLE_NAME;
}
