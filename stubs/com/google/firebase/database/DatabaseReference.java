/* Stand-in for com.google.firebase.database.DatabaseReference (firebase-database; see FirebaseDatabase). */
package com.google.firebase.database;

import androidx.annotation.NonNull;

/**
 * Read-only here; the SDK's DatabaseReference also writes.
 */
public class DatabaseReference extends Query {

    DatabaseReference(LocalTree tree, String path) {
        super(tree, path, null, false, null);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(tree, LocalTree.join(path, pathString));
    }
}
