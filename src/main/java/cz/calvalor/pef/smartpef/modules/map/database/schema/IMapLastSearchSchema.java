/*
 * Holds the SQL that creates and drops the map_search table. Each row records an object id, its
 * integer type and a required timestamp, keyed by an autoincrement _ID.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapLastSearchSchema extends BaseColumns {
    String MAP_SEARCH_TABLE_NAME = "map_search";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_OBJECT_TYPE = "object_type";
    String COLUMN_TIMESTAMP = "timestamp";

    String CREATE_TABLE_SEARCH = "CREATE TABLE " + MAP_SEARCH_TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
            COLUMN_OBJECT_TYPE + " INTEGER NOT NULL," +
            COLUMN_TIMESTAMP + " TEXT NOT NULL," +
            "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
            ")";
    String DROP_TABLE_SEARCH = "DROP TABLE IF EXISTS " + MAP_SEARCH_TABLE_NAME;
}
