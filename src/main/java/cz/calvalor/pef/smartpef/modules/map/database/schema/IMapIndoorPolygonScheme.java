/*
 * Holds the SQL that creates and drops the indoor_polygons table and its composite index, with the
 * same column layout as the indoor points table. It has a unique object_id, a json TEXT column,
 * building and floor ids, an INTEGER searchable column, and name, name_search and type.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapIndoorPolygonScheme extends BaseColumns {
    String TABLE_NAME = "indoor_polygons";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_JSON = "json";
    String COLUMN_BUILDING_ID = "building_id";
    String COLUMN_FLOOR_ID = "floor_id";
    String COLUMN_NAME = "name";
    String COLUMN_TYPE = "type";
    String COLUMN_NAME_SEARCH = "name_search";
    /**
     * The table places searchable before name regardless of the order of these constants, since
     * column order comes from the CREATE statement.
     */
    String COLUMN_SEARCHABLE = "searchable";

    String CREATE_TABLE_INDOOR_POLYGONS =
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

    String INDEX_NAME = "polygons_index";
    /**
     * As with the points index, name is the leading column. Floor-scoped or type-only queries
     * cannot use it as a prefix, while object_id lookups rely on the UNIQUE constraint's own
     * index.
     */
    String INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + TABLE_NAME + "(" +
            COLUMN_NAME + ", " +
            COLUMN_TYPE + ", " +
            COLUMN_BUILDING_ID + ", " +
            COLUMN_FLOOR_ID + ", " +
            COLUMN_OBJECT_ID +
            ")";
    String DROP_INDEX = "DROP INDEX IF EXISTS " + INDEX_NAME;
    String DROP_TABLE_INDOOR_POLYGONS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
