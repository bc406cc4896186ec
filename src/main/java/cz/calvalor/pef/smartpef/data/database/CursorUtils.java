package cz.calvalor.pef.smartpef.data.database;

import android.database.Cursor;

/**
 * Cursor helpers for the SQLite DAOs.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Closes the cursor unless it is null or closed already.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
