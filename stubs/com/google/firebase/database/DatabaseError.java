/*
 * Stand-in for com.google.firebase.database.DatabaseError (firebase-database; see FirebaseDatabase).
 * Here a read is cancelled when the local database file cannot be read.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {

    private final Throwable cause;

    DatabaseError(Throwable cause) {
        this.cause = cause;
    }

    @NonNull
    public String getMessage() {
        return "Cannot read the database file: " + cause.getMessage();
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + getMessage(), cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + getMessage();
    }
}
