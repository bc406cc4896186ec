/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served here;
 * the whole Firebase family is stood in for, see com.google.firebase.FirebaseApp). The bucket is
 * a local folder: the system property "firebase.storage.dir" names it, by default
 * <files dir>/firebase-storage; a file's path under it is its storage path.
 */
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final FirebaseApp app;
    private final File folder;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        String dir = System.getProperty("firebase.storage.dir");
        folder = dir != null ? new File(dir) : new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseStorage(app);
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(folder, "");
    }
}
