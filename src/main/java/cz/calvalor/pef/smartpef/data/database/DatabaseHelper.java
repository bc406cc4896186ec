/*
 * Contract for each module's database class. DbHelper creates it by reflection, calls onCreate or
 * onUpgrade on the shared database, and records getDatabaseNumber as that module's version.
 */
package cz.calvalor.pef.smartpef.data.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class DatabaseHelper {

    public abstract void onCreate(SQLiteDatabase db, String databaseName);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public abstract int getDatabaseNumber();

}
