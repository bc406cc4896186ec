package cz.calvalor.pef.smartpef.data.database.interfaces;

import android.database.Cursor;

/**
 * @param <T> Class type
 */
public interface ICursorToEntity<T> {
    /**
     * Convert cursor to instance of object
     *
     * @param cursor instance of cursor
     * @return Entity created from cursor
     */
    T cursorToEntity(Cursor cursor);

}
