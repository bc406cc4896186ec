/*
 * Static gateway to the app's one SQLite database file. The first call that needs a connection
 * reads the manifest meta-data to find module helper classes, sums their database numbers and
 * builds a shared DbHelper. Every later insert, update, delete, query and transaction call reuses
 * that helper. Both the helper and the class list are process-wide statics shared by all callers.
 */
package cz.calvalor.pef.smartpef.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class DatabaseProvider implements IPackageDatabaseScheme {

    /**
     * Class names of module helpers read from meta-data. The set stays null until initHelpers
     * runs, which happens only while dbHelper is still null.
     */
    private static Set<String> databaseClasses = null;
    /**
     * Shared open helper, created lazily by the first getWritableDatabase or getReadableDatabase
     * call.
     */
    private static DbHelper dbHelper = null;

    private static final String TAG = "DatabaseProvider";

    public static SQLiteDatabase getWritableDatabase(Context context) {
        // initHelpers must run first, because getCurrentDatabaseNumber iterates databaseClasses,
        // which is null before then.
        if (dbHelper == null) {
            initHelpers(context);
            dbHelper = new DbHelper(context, getCurrentDatabaseNumber());
        }
        return dbHelper.getWritableDatabase();
    }


    /**
     * Reads the application's meta-data. With no meta-data the Bundle is null, and the resulting
     * exception is only logged, which leaves databaseClasses empty.
     */
    private static void initHelpers(Context context) {
        Bundle bundle;
        try {
            bundle =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            databaseClasses = getDatabaseHelperClasses(bundle);
        } catch (Exception e) {
            Log.e(TAG, "Create database failed", e);
            // With an empty set, getCurrentDatabaseNumber returns 0 instead of failing on null.
            databaseClasses = new HashSet<>();
        }
    }

    /**
     * Loads a module helper by name and creates it through its no-argument constructor, so every
     * call yields a new instance. A class that cannot be found, instantiated or accessed, or that
     * does not extend DatabaseHelper, ends in a DatabaseException naming the class.
     */
    private static DatabaseHelper initSmartPefDatabaseHelper(String databaseClassName) {
        Class<?> databaseClass;
        Object databaseObject;

        try {
            databaseClass = Class.forName(databaseClassName);
            databaseObject = databaseClass.newInstance();

            if (!(databaseObject instanceof DatabaseHelper)) {
                throw new DatabaseException(String.format("Class %s is not extends of class %s.",
                        databaseClassName, DatabaseHelper.class));
            }

        } catch (ClassNotFoundException e) {

            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.",
                    databaseClassName),
                    e);
        } catch (InstantiationException e) {
            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.",
                    databaseClassName),
                    e);
        } catch (IllegalAccessException e) {
            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.",
                    databaseClassName),
                    e);
        }

        return (DatabaseHelper) databaseObject;
    }

    /**
     * Keeps the value of every meta-data key that starts with DbHelper.METADATA_PREFIX, so an
     * entry named, for example, database_study contributes its string value as a class name. The
     * set drops duplicate class names.
     */
    private static Set<String> getDatabaseHelperClasses(Bundle metaData) {
        Set<String> keys;
        Set<String> databaseHelperClasses;

        keys = metaData.keySet();
        databaseHelperClasses = new HashSet<>();

        for (String key : keys) {
            if (key.startsWith(DbHelper.METADATA_PREFIX)) {
                databaseHelperClasses.add(metaData.getString(key));
            }
        }

        return databaseHelperClasses;
    }

    /**
     * Same lazy setup as getWritableDatabase; whichever of the two runs first creates the shared
     * helper.
     */
    private static SQLiteDatabase getReadableDatabase(Context context) {
        if (dbHelper == null) {
            initHelpers(context);
            dbHelper = new DbHelper(context, getCurrentDatabaseNumber());
        }
        return dbHelper.getReadableDatabase();
    }

    public static long insert(Context context, String table, ContentValues contentValues)
            throws SQLException {
        // insertOrThrow raises SQLException on a failed insert instead of returning -1; on success
        // the result is the new row ID.
        return getWritableDatabase(context).insertOrThrow(table,
                null,
                contentValues);
    }

    public static long insert(Context context, SQLiteDatabase db, String table, ContentValues contentValues)
            throws SQLException {
        // A caller that already holds a database handle passes it, and the insert goes through
        // that handle. Null falls back to the shared writable database.
        if (db != null) {
            return db.insertOrThrow(table,
                    null,
                    contentValues);
        } else {
            return getWritableDatabase(context).insertOrThrow(table,
                    null,
                    contentValues);
        }
    }

    public static int update(Context context, String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed; whereArgs fill the ? placeholders in whereClause in
        // order.
        return getWritableDatabase(context).update(table, contentValues, whereClause, whereArgs);
    }

    public static int update(Context context, SQLiteDatabase db, String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        // Same null fallback as the insert overload that takes a handle.
        if (db != null) {
            return db.update(table, contentValues, whereClause, whereArgs);
        } else return getWritableDatabase(context).update(table, contentValues, whereClause, whereArgs);
    }

    public static int delete(Context context, String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows deleted.
        return getWritableDatabase(context).delete(table, whereClause, whereArgs);
    }

    public static Cursor query(Context context, String table, String[] projection, String selection,
                               String[] selectionArgs, String groupBy, String having, String orderBy) {
        // The returned Cursor is open, and the caller has to close it.
        return getReadableDatabase(context).query(table, projection,
                selection, selectionArgs,
                groupBy, having, orderBy);
    }

    public static Cursor query(Context context, String table) {
        // Selects every column of every row in the table.
        return getReadableDatabase(context).query(table,
                null, null,
                null, null, null, null);
    }

    public static Cursor query(Context context, String table, SQLiteDatabase db) {
        // Reads only through the given handle; context plays no part here.
        return db.query(table,
                null, null,
                null, null, null, null);
    }

    public static Cursor query(Context context, String table, String selection, String[] selectionArgs) {
        // Returns all columns, filtered by selection with selectionArgs bound to its ?
        // placeholders, with no ordering requested.
        return getReadableDatabase(context).query(table,
                null, selection,
                selectionArgs, null, null, null);
    }

    /**
     * Adds up getDatabaseNumber of every configured module helper, creating a new helper instance
     * for each. With helpers reporting 3 and 5 the result is 8, and with no configured helpers it
     * is 0. The DbHelper constructor receives this sum.
     */
    private static int getCurrentDatabaseNumber() {
        int databaseNumber = 0;

        for (String databaseClassName : databaseClasses) {
            DatabaseHelper helper = initSmartPefDatabaseHelper(databaseClassName);
            databaseNumber = databaseNumber + helper.getDatabaseNumber();
        }

        return databaseNumber;
    }

    /**
     * Opens a transaction on the shared writable database. Pair it with endTransaction on the same
     * thread.
     */
    public static void beginTransaction(Context context) {
        getWritableDatabase(context).beginTransaction();
    }

    public static void endTransaction(Context context) {
        // Marks the transaction successful before ending it, so ending it commits the work done
        // since beginTransaction.
        getWritableDatabase(context).setTransactionSuccessful();
        getWritableDatabase(context).endTransaction();
    }

}
