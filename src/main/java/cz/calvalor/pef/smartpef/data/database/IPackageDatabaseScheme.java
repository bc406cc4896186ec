package cz.calvalor.pef.smartpef.data.database;

import android.provider.BaseColumns;

/**
 * Schema of the table that tracks each module's recorded schema number. _ID comes from
 * BaseColumns.
 */
public interface IPackageDatabaseScheme extends BaseColumns {

    /**
     * Name of table where are saved names of packages
     */
    String PACKAGES_TABLE_NAME = "baseclasses_packages";

    /**
     * Drop this table
     */
    String DROP_TABLE_PACKAGES = "DROP TABLE IF EXISTS " + PACKAGES_TABLE_NAME;

    /**
     * Name column where is saved name of package
     */
    String PACKAGE_NAME = "package_name";

    /**
     * Name column, where is saved version of database for this package
     */
    String DATABASE_VERSION = "database_version";

    /**
     * Saving a module name again replaces the earlier row instead of failing, so each package name
     * keeps exactly one version.
     */
    String CREATE_TABLE_PACKAGES = "CREATE TABLE " +
            PACKAGES_TABLE_NAME +
            "(" +
            _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            PACKAGE_NAME + " TEXT NOT NULL," +
            DATABASE_VERSION + " INTEGER NOT NULL," +
            "UNIQUE(" + PACKAGE_NAME + ") ON CONFLICT REPLACE" +
            ")";
}
