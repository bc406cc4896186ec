/*
 * Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManagerFactory
 * (app-update: the Play Store's in-app update service, which needs the Play Store on the device).
 * One AppUpdateManager per application: it offers no update unless a test sets one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class AppUpdateManagerFactory {

    private static final Map<Context, AppUpdateManager> managers = new WeakHashMap<>();

    public static synchronized AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        AppUpdateManager manager = managers.get(app);
        if (manager == null) {
            manager = new AppUpdateManager();
            managers.put(app, manager);
        }
        return manager;
    }
}
