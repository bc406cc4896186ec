/* Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth; see FirebaseAuth). */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * This holds only a uid, unlike firebase-auth's abstract FirebaseUser.
 */
public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }
}
