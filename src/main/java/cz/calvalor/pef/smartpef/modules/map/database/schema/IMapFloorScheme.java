/*
 * Holds the SQL that creates and drops the floors table. Each row keeps a TEXT column named json
 * under a unique object_id, plus the building_id it belongs to.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapFloorScheme extends BaseColumns {
    String TABLE_NAME = "floors";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_JSON = "json";
    /**
     * building_id carries no NOT NULL or foreign key constraint, so the link to a building row is
     * kept only by the code that inserts floors.
     */
    String COLUMN_BUILDING_ID = "building_id";

    String CREATE_TABLE_FLOORS =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_JSON + " TEXT," +
                    COLUMN_BUILDING_ID + " INTEGER," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String DROP_TABLE_FLOORS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
