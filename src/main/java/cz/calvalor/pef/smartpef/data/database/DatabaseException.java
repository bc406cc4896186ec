package cz.calvalor.pef.smartpef.data.database;

/**
 * Thrown when a module's database helper, named in the manifest metadata, cannot be created.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
