/*
 * Stand-in for Play Core's AppUpdateManager (see AppUpdateManagerFactory). The Play Store's answer
 * is "no update" until a test calls setUpdateAvailable; an update flow started is counted (the
 * Play Store's own dialog is not shown) and installs nothing.
 */
package com.google.android.play.core.appupdate;


import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private int availableVersionCode;
    private int updateFlowsStarted;

    AppUpdateManager() {
    }

    /** For tests: the Play Store offers this version from now on. */
    public void setUpdateAvailable(int versionCode) {
        availableVersionCode = versionCode;
    }

    /** For tests: how many update flows the app started. */
    public int getUpdateFlowsStarted() {
        return updateFlowsStarted;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(availableVersionCode > 0
                ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo,
            ActivityResultLauncher<IntentSenderRequest> activityResultLauncher, AppUpdateOptions options) {
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return false;
        updateFlowsStarted++;
        return true;
    }

    public Task<Void> completeUpdate() {
        return Tasks.forResult(null);
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }
}
