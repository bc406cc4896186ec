/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here; the whole
 * Firebase family is stood in for, see com.google.firebase.FirebaseApp). A sign-in service is
 * not rebuilt: anonymous sign-in succeeds with a user id made here and kept in the app's
 * shared preferences, as the real one keeps its user across starts.
 */
package com.google.firebase.auth;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final SharedPreferences preferences;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        preferences = app.getApplicationContext().getSharedPreferences("com.google.firebase.auth", 0);
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        String uid = preferences.getString("uid", null);
        return uid != null ? new FirebaseUser(uid) : null;
    }

    /** Signs in as the current user, or as a new anonymous one when none is signed in. */
    @NonNull
    public Task<AuthResult> signInAnonymously() {
        if (getCurrentUser() == null) {
            preferences.edit().putString("uid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        FirebaseUser user = getCurrentUser();
        return Tasks.forResult(() -> user);
    }
}
