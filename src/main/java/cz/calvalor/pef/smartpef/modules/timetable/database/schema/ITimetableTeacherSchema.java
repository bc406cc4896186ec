/*
 * Describes the Timetable_Teacher table, which ties a teacher uid and name to a subject row
 * through subject_foreign_id; unlike the note table, that link has no FOREIGN KEY clause, so
 * SQLite does not check that the subject exists.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.schema;

import android.provider.BaseColumns;

public interface ITimetableTeacherSchema extends BaseColumns {

    /** table name */
    String TEACHER_TABLE_NAME = "Timetable_Teacher";

    /** constants */
    String KEY_SUBJECT_FOREIGN_ID = "subject_foreign_id";
    String KEY_TEACHER_UID = "teacher_uid";
    String KEY_TEACHER_NAME = "teacher_name";

    /** SQL create and drop commands */
    String CREATE_TABLE_TEACHER = "CREATE TABLE " + TEACHER_TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY,"
            + KEY_TEACHER_UID + " INTEGER,"
            + KEY_TEACHER_NAME + " TEXT,"
            + KEY_SUBJECT_FOREIGN_ID + " INTEGER"
            + ")";
    /**
     * Uses IF EXISTS, so dropping an absent table does not fail.
     */
    String DROP_TABLE_TEACHER = "DROP TABLE IF EXISTS " + TEACHER_TABLE_NAME;
}
