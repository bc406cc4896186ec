/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served here;
 * the whole Firebase family is stood in for, see com.google.firebase.FirebaseApp).
 * The Realtime Database is a JSON tree kept in a local file: the system property
 * "firebase.database.file" names it, by default <files dir>/firebase-database.json. Each read
 * parses the file afresh; nothing in the app writes to the database.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseDatabase {

    static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final FirebaseApp app;
    private final LocalTree tree;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        String path = System.getProperty(FILE_PROPERTY);
        tree = new LocalTree(path != null ? new File(path)
                : new File(app.getApplicationContext().getFilesDir(), "firebase-database.json"));
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, LocalTree.join("", path));
    }

    /** The tree lives in a local file whether or not persistence is on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }
}
