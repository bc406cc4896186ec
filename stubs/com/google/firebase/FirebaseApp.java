/*
 * Stand-in for com.google.firebase.FirebaseApp (firebase-common).
 * The whole Firebase family (app, auth, database, storage, messaging) is stood in for in stubs/,
 * consistently: database, storage and auth are not served by the registry, and messaging needs
 * Google Play services and Google's servers to make a token. With no FirebaseInitProvider here,
 * the default app is made from the Context first handed to getApps(), once per Application, and
 * messaging's token is made then, as the library's auto-init does.
 */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
            // Messaging's auto-init: the library makes the token as the app starts, and a new one
            // reaches the app's messaging service as onNewToken.
            com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken();
        }
        return Collections.singletonList(defaultApp);
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
