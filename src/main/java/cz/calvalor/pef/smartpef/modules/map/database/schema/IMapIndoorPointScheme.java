/*
 * Holds the SQL that creates and drops the indoor_points table and its composite index. Each point
 * is stored under a unique object_id with a json TEXT column and the building and floor ids it
 * sits on. It also has name, name_search and type columns and an INTEGER searchable column.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapIndoorPointScheme extends BaseColumns {
    String TABLE_NAME = "indoor_points";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_JSON = "json";
    String COLUMN_BUILDING_ID = "building_id";
    String COLUMN_FLOOR_ID = "floor_id";
    String COLUMN_NAME = "name";
    String COLUMN_TYPE = "type";
    String COLUMN_SEARCHABLE = "searchable";
    /**
     * name_search is a column separate from name, so both must be filled on insert for search and
     * display to agree.
     */
    String COLUMN_NAME_SEARCH = "name_search";

    String CREATE_TABLE_INDOOR_POINTS =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_JSON + " TEXT," +
                    COLUMN_BUILDING_ID + " INTEGER," +
                    COLUMN_FLOOR_ID + " INTEGER," +
                    COLUMN_SEARCHABLE + " INTEGER," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_NAME_SEARCH + " TEXT," +
                    COLUMN_TYPE + " TEXT," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String INDEX_NAME = "indoor_points_index";
    /**
     * name leads this index, so SQLite can use it only when name is constrained. Queries by
     * building_id and floor_id alone, or by type alone, cannot use it as a prefix.
     */
    String INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" +
            COLUMN_NAME + ", " +
            COLUMN_TYPE + ", " +
            COLUMN_BUILDING_ID + ", " +
            COLUMN_FLOOR_ID + ", " +
            COLUMN_OBJECT_ID +
            ")";
    String DROP_INDEX = "DROP INDEX IF EXISTS " + INDEX_NAME;
    String DROP_TABLE_INDOOR_POINTS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
