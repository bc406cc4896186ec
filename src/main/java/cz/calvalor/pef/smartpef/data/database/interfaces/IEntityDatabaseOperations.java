package cz.calvalor.pef.smartpef.data.database.interfaces;

/**
 * @param <T> Class type
 */
public interface IEntityDatabaseOperations<T> {
    /**
     * Add entity to database
     *
     * @param entity instance of entity to add
     */
    void add(T entity);

    /**
     * Update entity in database
     *
     * @param entity instance of entity to update
     */
    void update(T entity);

    /**
     * Remove entity from database
     *
     * @param id id of object to remove
     */
    void remove(long id);
}
