package cz.calvalor.pef.smartpef.data.database.interfaces;

import android.content.ContentValues;

/**
 * @param <T> Class type
 */
public interface IEntityToContentValues<T> {
    /**
     * Convert entity to ContentValues
     *
     * @param entity Entity to convert
     * @return Converted entity
     */
    ContentValues entityToContentValues(T entity);


    /**
     * Convert entity to ContentValues for update query
     *
     * @param entity Entity to convert
     * @return Converted entity
     */
    ContentValues entityToUpdateContentValues(T entity);
}
