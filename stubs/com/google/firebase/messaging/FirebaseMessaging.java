/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging: served, but
 * it needs Google Play services and Google's servers to make a token; the whole Firebase family
 * is stood in for, see com.google.firebase.FirebaseApp). The token is made here and kept, with
 * the subscribed topics, in the shared preferences "com.google.firebase.messaging" (keys "token"
 * and "topics"). A new token is handed to the app's messaging service, as onNewToken.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final SharedPreferences preferences;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
        preferences = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    @NonNull
    public synchronized Task<String> getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[48];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            preferences.edit().putString("token", token).apply();
            sendNewToken(token);
        }
        return Tasks.forResult(token);
    }

    @NonNull
    public synchronized Task<Void> subscribeToTopic(@NonNull String topic) {
        if (!topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        Set<String> topics = new HashSet<>(preferences.getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        preferences.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    /** Starts each service of this app that handles MESSAGING_EVENT with the new token. */
    private void sendNewToken(String token) {
        Context context = app.getApplicationContext();
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(query, 0)) {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(service.serviceInfo.packageName, service.serviceInfo.name)
                    .putExtra("token", token);
            try {
                context.startService(intent);
            } catch (IllegalStateException e) { // not allowed while the app is in the background
                android.util.Log.w("FirebaseMessaging", "Cannot hand on the new token now", e);
            }
        }
    }
}
