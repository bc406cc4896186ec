/*
 * Defines the SQLite schema for the map module: eight tables, each keyed by an autoincrement _id
 * plus a unique object_id, and five search indexes. onCreate builds everything. onUpgrade and
 * onDowngrade both drop every map table and index through dropMap and then call onCreate again, so
 * any version change in either direction discards all stored map data. getDatabaseNumber reports
 * the schema number kept in MAP_DATABASE_NUMBER.
 */
package cz.calvalor.pef.smartpef.modules.map.database;

import android.database.sqlite.SQLiteDatabase;

import cz.calvalor.pef.smartpef.data.database.DatabaseHelper;
import cz.calvalor.pef.smartpef.modules.map.database.schema.IMapLastSearchSchema;

/**
 * Map database helping class, if you update database, you must increment MAP_DATABASE_NUMBER integer
 */
public class MapDatabaseHelper extends DatabaseHelper implements IMapLastSearchSchema {
    private static final String TAG = "MapDatabaseHelper";
    private static final int MAP_DATABASE_NUMBER = 8;

    /**
     *
     * @param db the database
     * @param DATABASE_NAME the name of the database
     *
     * Contains table creating
     */
    @Override
    public void onCreate(SQLiteDatabase db, String DATABASE_NAME) {
        // UNIQUE covers object_id alone, so one entry exists per id regardless of object_type;
        // with ON CONFLICT ABORT a second insert of the same id fails instead of replacing the
        // row.
        String TABLE_MAP_SEARCH = "CREATE TABLE map_search(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "object_type INTEGER NOT NULL," +
                "timestamp TEXT NOT NULL" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_MAP_SEARCH);

        String TABLE_MAP_PEOPLE = "CREATE TABLE map_people(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "name TEXT," +
                "surname TEXT," +
                "full_name TEXT," +
                "full_name_search TEXT," +
                "email TEXT," +
                "phone TEXT," +
                "jobs TEXT" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_MAP_PEOPLE);

        // Column names match those written by MapDepartmentDao; name is NOT NULL, so a department
        // without a name is rejected here.
        String TABLE_MAP_DEPARTMENTS = "CREATE TABLE map_departments(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "name TEXT NOT NULL," +
                "name_search TEXT," +
                "description TEXT," +
                "url TEXT," +
                "head INTEGER," +
                "secretary INTEGER" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_MAP_DEPARTMENTS);

        String TABLE_MAP_OUTDOOR_POINTS = "CREATE TABLE map_outdoor_points(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "name TEXT," +
                "name_search TEXT," +
                "searchable INTEGER," +
                "clicable INTEGER," +
                "type TEXT," +
                "longitude REAL," +
                "latitude REAL" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_MAP_OUTDOOR_POINTS);

        // Buildings and floors keep their whole object as JSON, with only the ids needed for
        // lookups stored as columns.
        String TABLE_BUILDINGS = "CREATE TABLE buildings(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "json TEXT" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_BUILDINGS);

        // Uniqueness is on object_id only, not paired with building_id, so floor ids must differ
        // across all buildings even though MapFloorsDao selects by both ids.
        String TABLE_FLOORS = "CREATE TABLE floors(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "json TEXT," +
                "building_id INTEGER" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_FLOORS);

        // Same rule as floors: object_id must be unique across every building and floor, since
        // building_id and floor_id are not part of the UNIQUE constraint.
        String TABLE_INDOOR_POINTS = "CREATE TABLE indoor_points(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "json TEXT," +
                "building_id INTEGER," +
                "floor_id INTEGER," +
                "searchable INTEGER," +
                "name TEXT," +
                "name_search TEXT," +
                "type TEXT" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_INDOOR_POINTS);

        String TABLE_INDOOR_POLYGONS = "CREATE TABLE indoor_polygons(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id INTEGER NOT NULL," +
                "json TEXT," +
                "building_id INTEGER," +
                "floor_id INTEGER," +
                "searchable INTEGER," +
                "name TEXT," +
                "name_search TEXT," +
                "type TEXT" +
                ",UNIQUE(object_id) ON CONFLICT ABORT)";
        db.execSQL(TABLE_INDOOR_POLYGONS);

        // Indexes used for searching
        db.execSQL("CREATE INDEX people_index ON map_people(name, full_name, surname)");
        // These composite indexes lead with name, so they help lookups and sorting by name, such
        // as the name ASC order in MapDepartmentDao; lookups by object_id alone use the automatic
        // index SQLite builds for each UNIQUE constraint.
        db.execSQL("CREATE INDEX departments_index ON map_departments(name, description, object_id)");
        db.execSQL("CREATE INDEX outdoor_points_index ON map_outdoor_points(name, type, object_id)");
        db.execSQL("CREATE INDEX indoor_points_index ON indoor_points(name, type, building_id, floor_id, object_id)");
        db.execSQL("CREATE INDEX polygons_index ON indoor_polygons(name, type, building_id, floor_id, object_id)");
    }


    /**
     *
     * @param db the database
     * @param oldVersion old database version
     * @param newVersion new database version
     *
     * Delete tables and create it again
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first is required because the CREATE statements lack IF NOT EXISTS and would
        // fail on existing tables.
        dropMap(db);
        // onCreate does not use the name argument.
        onCreate(db, "database.db");
    }

    /**
     * Helper method to delete tables
     * @param db the database
     */
    private void dropMap(SQLiteDatabase db) {
        // Tables are dropped first, and SQLite drops a table's indexes along with it, so the DROP
        // INDEX lines below depend on IF EXISTS to pass without error.
        db.execSQL("DROP TABLE IF EXISTS map_people");
        db.execSQL("DROP TABLE IF EXISTS map_search");
        db.execSQL("DROP TABLE IF EXISTS map_departments");
        db.execSQL("DROP TABLE IF EXISTS map_outdoor_points");
        db.execSQL("DROP TABLE IF EXISTS buildings");
        db.execSQL("DROP TABLE IF EXISTS floors");
        db.execSQL("DROP TABLE IF EXISTS indoor_points");
        db.execSQL("DROP TABLE IF EXISTS indoor_polygons");

        db.execSQL("DROP INDEX IF EXISTS people_index");
        db.execSQL("DROP INDEX IF EXISTS departments_index");
        db.execSQL("DROP INDEX IF EXISTS outdoor_points_index");
        db.execSQL("DROP INDEX IF EXISTS indoor_points_index");
        db.execSQL("DROP INDEX IF EXISTS polygons_index");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is handled exactly like an upgrade, wiping and recreating the map tables.
        dropMap(db);
        onCreate(db, "database.db");
    }

    /**
     *
     * @return database number
     */
    @Override
    public int getDatabaseNumber() {
        return MAP_DATABASE_NUMBER;
    }
}
