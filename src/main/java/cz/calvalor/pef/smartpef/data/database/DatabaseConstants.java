/*
 * Holds the file name of the SQLite database that DbHelper opens.
 */
package cz.calvalor.pef.smartpef.data.database;

public class DatabaseConstants {

    public static final String DATABASE_NAME = "database.db";
}
