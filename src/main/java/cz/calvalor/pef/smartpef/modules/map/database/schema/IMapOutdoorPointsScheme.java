/*
 * Holds the SQL that creates and drops the map_outdoor_points table and its composite index. Each
 * point has a unique object_id and name, name_search and type text. It also has INTEGER searchable
 * and clicable columns and REAL longitude and latitude, with no building or floor columns.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapOutdoorPointsScheme extends BaseColumns {
    String TABLE_NAME = "map_outdoor_points";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_NAME = "name";
    String COLUMN_NAME_SEARCH = "name_search";
    String COLUMN_TYPE = "type";
    /**
     * longitude and latitude are REAL columns, so coordinates are kept as floating-point numbers.
     */
    String COLUMN_LONGITUDE = "longitude";
    String COLUMN_LATITUDE = "latitude";
    /**
     * clicable and searchable are INTEGER columns; any true or false meaning is up to the code
     * that writes and reads them.
     */
    String COLUMN_CLICABLE = "clicable";
    String COLUMN_SEARCHABLE = "searchable";

    String CREATE_TABLE_OUTDOOR_POINTS =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_NAME + " TEXT," +
                    COLUMN_NAME_SEARCH + " TEXT," +
                    COLUMN_SEARCHABLE + " INTEGER," +
                    COLUMN_CLICABLE + " INTEGER," +
                    COLUMN_TYPE + " TEXT," +
                    COLUMN_LONGITUDE + " REAL," +
                    COLUMN_LATITUDE + " REAL," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String INDEX_NAME = "outdoor_points_index";
    /**
     * The index leads with name and then type. A type-only filter cannot use it as a prefix, but a
     * lookup constraining name, or name and type, can.
     */
    String INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" +
            COLUMN_NAME + ", " +
            COLUMN_TYPE + ", " +
            COLUMN_OBJECT_ID +
            ")";
    String DROP_INDEX = "DROP INDEX IF EXISTS " + INDEX_NAME;
    String DROP_TABLE_OUTDOOR_POINTS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
