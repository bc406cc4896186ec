package cz.calvalor.pef.smartpef.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import cz.calvalor.pef.smartpef.common.utils.AppLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Opens database.db and hands schema work to each module helper listed in the metadata. It records
 * each module's number in the packages table.
 */
public class DbHelper extends SQLiteOpenHelper implements IPackageDatabaseScheme {

    public static final String METADATA_PREFIX = "database";

    private static final String TAG = DbHelper.class.getSimpleName();

    private Set<String> databaseClasses = null;

    private Context appContext;

    DbHelper(Context context, int databaseNumber) {
        super(context.getApplicationContext(), DatabaseConstants.DATABASE_NAME, null,
                61);
        this.appContext = context.getApplicationContext();
        // The file is Room's (AppDatabase, same name and version). Room opens it first, so it
        // creates or migrates the file, map tables included, before this helper reads it.
        AppDatabase.Companion.getInstance(appContext).getOpenHelper().getWritableDatabase();
        try {
            Bundle bundle =
                    context.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            databaseClasses = getDatabaseHelperClasses(bundle);
        } catch (Exception e) {
            Log.e(TAG, "Create database failed", e);
            databaseClasses = new HashSet<>();
        }
    }

    private static Set<String> getDatabaseHelperClasses(Bundle metaData) {
        Set<String> keys;
        Set<String> databaseHelperClasses;

        keys = metaData.keySet();
        databaseHelperClasses = new HashSet<>();

        for (String key : keys) {
            if (key.startsWith(METADATA_PREFIX)) {
                databaseHelperClasses.add(metaData.getString(key));
            }
        }

        return databaseHelperClasses;
    }

    private DatabaseHelper initSmartPefDatabaseHelper(String databaseClassName) {
        Class<?> databaseClass;
        Object databaseObject;

        try {
            databaseClass = Class.forName(databaseClassName);
            databaseObject = databaseClass.newInstance();

            if (!(databaseObject instanceof DatabaseHelper)) {
                throw new DatabaseException(String.format("Class %s is not extends of class %s.", databaseClassName, DatabaseHelper.class));
            }

        } catch (ClassNotFoundException e) {

            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.", databaseClassName), e);
        } catch (InstantiationException e) {
            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.", databaseClassName), e);
        } catch (IllegalAccessException e) {
            throw new DatabaseException(String.format("Create SmartPefDatabaseHellper instance %s failed.", databaseClassName), e);
        }

        return (DatabaseHelper) databaseObject;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLogger.logInfo("Database", "Create");
        // The packages table is created first so the saves below have somewhere to write.
        db.execSQL(CREATE_TABLE_PACKAGES);

        // HashSet order is unspecified, so a module's onCreate must not depend on another module's
        // tables. Each module creates its tables, then its number is recorded.
        for (String databaseClassName : databaseClasses) {
            DatabaseHelper helper = initSmartPefDatabaseHelper(databaseClassName);
            helper.onCreate(db, DatabaseConstants.DATABASE_NAME);
            AppLogger.logInfo("Database", "Created " + databaseClassName);
            saveNewPackageNameNumber(db, databaseClassName, helper.getDatabaseNumber());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLogger.logInfo("Database", "upgrade  ");

        // A module is upgraded only when its recorded number differs from its current one.
        // Afterwards the new number is stored.
        for (String databaseClassName : databaseClasses) {
            DatabaseHelper helper = initSmartPefDatabaseHelper(databaseClassName);
            // When a module has no row, this is 0: the module has no tables yet, so its upgrade
            // starts from nothing.
            int packageNumber = getPackageDatabaseNumber(db, databaseClassName);

            if (packageNumber != helper.getDatabaseNumber()) {
                helper.onUpgrade(db, packageNumber, helper.getDatabaseNumber());
                AppLogger.logInfo("Database", "upgrade  " + databaseClassName);
                saveNewPackageNameNumber(db, databaseClassName, helper.getDatabaseNumber());
            }
        }
    }

    /**
     * Save number of new package to table packages
     *
     * @param db           - SQLiteDatabase object
     * @param packageName  - name of save package
     * @param packageCount - new number of save package
     */
    private void saveNewPackageNameNumber(SQLiteDatabase db, String packageName,
                                          int packageCount) {
        ContentValues contentValues;

        contentValues = new ContentValues();
        contentValues.put(PACKAGE_NAME, packageName);
        contentValues.put(DATABASE_VERSION, packageCount);

        // The UNIQUE(package_name) ON CONFLICT REPLACE constraint turns this into an overwrite
        // when the module already has a row. At most one row per module remains.
        db.insert(PACKAGES_TABLE_NAME, null, contentValues);
    }


    /**
     * Get number of package from table packages
     *
     * @param db          - SQLiteDatabase object
     * @param packageName - name of searching package
     * @return saved database version of the package, or 0 if nothing is saved
     */
    private int getPackageDatabaseNumber(SQLiteDatabase db, String packageName) {
        Cursor savedPackages;
        int savedPackageCount = 0;

        savedPackages =
                db.query(PACKAGES_TABLE_NAME, null, PACKAGE_NAME + " =?", new String[]{packageName}, null, null, null);

        // With no row for the name, 0 is returned. Otherwise the stored versions are added up;
        // the unique constraint limits this to a single row.
        if (savedPackages.getCount() == 0) {
            savedPackageCount = 0;
        } else {
            while (savedPackages.moveToNext()) {
                savedPackageCount = savedPackageCount + savedPackages.getInt(savedPackages.getColumnIndex(
                        DATABASE_VERSION));
            }
        }

        savedPackages.close();

        return savedPackageCount;
    }

}
