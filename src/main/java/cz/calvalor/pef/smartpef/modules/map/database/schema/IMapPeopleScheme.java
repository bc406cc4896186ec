/*
 * Holds the SQL that creates and drops the map_people table and its composite index. Each person
 * has a unique, non-null object_id with name, surname, full_name, full_name_search, email, phone
 * and jobs, all stored as TEXT.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapPeopleScheme extends BaseColumns {
    String TABLE_NAME = "map_people";

    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_NAME = "name";
    String COLUMN_SURNAME = "surname";
    String COLUMN_EMAIL = "email";

    String COLUMN_PHONE = "phone";
    /**
     * jobs is a single TEXT column, so any list of jobs must be packed into one string by the code
     * that writes it.
     */
    String COLUMN_JOBS = "jobs";
    String COLUMN_FULLNAME = "full_name";
    /**
     * full_name_search is stored next to full_name, so inserts must fill both for searches to find
     * the person.
     */
    String COLUMN_FULLNAME_SEARCH = "full_name_search";

    String CREATE_TABLE_PEOPLE =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_SURNAME + " TEXT," +
                    COLUMN_FULLNAME + " TEXT," +
                    COLUMN_FULLNAME_SEARCH + " TEXT," +
                    COLUMN_EMAIL + " TEXT," +
                    COLUMN_PHONE + " TEXT," +
                    COLUMN_JOBS + " TEXT," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String INDEX_NAME = "people_index";
    /**
     * Unlike the other indexes, this one omits object_id and leads with name; object_id lookups
     * rely on the UNIQUE constraint's automatic index.
     */
    String INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" +
            COLUMN_NAME + ", " +
            COLUMN_FULLNAME + ", " +
            COLUMN_SURNAME +
            ")";
    String DROP_INDEX = "DROP INDEX IF EXISTS " + INDEX_NAME;
    String DROP_TABLE_PEOPLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
