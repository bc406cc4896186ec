/*
 * Holds the SQL that creates and drops the buildings table, where each row keeps a TEXT column
 * named json under a unique, non-null object_id next to the BaseColumns _ID key.
 */
package cz.calvalor.pef.smartpef.modules.map.database.schema;

import android.provider.BaseColumns;

public interface IMapBuildingScheme extends BaseColumns {
    String TABLE_NAME = "buildings";
    String COLUMN_OBJECT_ID = "object_id";
    String COLUMN_JSON = "json";

    String CREATE_TABLE_BUILDINGS =
            "CREATE TABLE " + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_OBJECT_ID + " INTEGER NOT NULL," +
                    COLUMN_JSON + " TEXT," +
                    "UNIQUE(" + COLUMN_OBJECT_ID + ") ON CONFLICT ABORT" +
                    ")";

    String DROP_TABLE_BUILDINGS = "DROP TABLE IF EXISTS " + TABLE_NAME;

}
