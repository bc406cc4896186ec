/* Stand-in for com.google.firebase.storage.StorageReference (firebase-storage; see FirebaseStorage). */
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {

    private final File folder;
    private final String path;

    StorageReference(File folder, String path) {
        this.folder = folder;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(folder, joined);
    }

    /** A file: URI of the stored file; fails when no file is stored at this path. */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = new File(folder, path);
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
