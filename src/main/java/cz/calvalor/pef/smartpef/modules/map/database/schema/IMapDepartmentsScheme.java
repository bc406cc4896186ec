/*
 * Holds the SQL that creates and drops the map_departments table and its composite index. Each row
 * has a unique, non-null object_id and a required name. It also has optional text columns,
 * including a separate name_search, and two INTEGER columns for head and secretary.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapDepartmentsScheme extends BaseColumns {
    String TABLE_NAME = "map_departments";

    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_NAME = "name";
    String COLUMN_DESCRIPTION = "description";
    String COLUMN_URL = "url";
    /**
     * head and secretary are declared INTEGER in the table, unlike the other descriptive columns,
     * which are TEXT.
     */
    String COLUMN_HEAD = "head";
    String COLUMN_NAME_SEARCH = "name_search";
    String COLUMN_SECRETARY = "secretary";
    String CREATE_TABLE_DEPARTMENTS =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_NAME + " TEXT NOT NULL," +
                    COLUMN_NAME_SEARCH + " TEXT," +
                    COLUMN_DESCRIPTION + " TEXT," +
                    COLUMN_URL + " TEXT," +
                    COLUMN_HEAD + " INTEGER," +
                    COLUMN_SECRETARY + " INTEGER," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String INDEX_NAME = "departments_index";
    /**
     * SQLite can use this composite index only for lookups that constrain name, its leading
     * column; filtering by description alone cannot use it. object_id lookups are still served by
     * the automatic index of the UNIQUE constraint.
     */
    String INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" +
            COLUMN_NAME + ", " +
            COLUMN_DESCRIPTION + ", " +
            COLUMN_OBJECT_ID +
            ")";
    /**
     * Dropping the table also removes its indexes in SQLite, so this statement matters when the
     * index must go while the table stays.
     */
    String DROP_INDEX = "DROP INDEX IF EXISTS " + INDEX_NAME;
    String DROP_TABLE_DEPARTMENTS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
