/* Stand-in for Play Core's AppUpdateOptions (see AppUpdateManager): the update type asked for. */
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {

    public static Builder newBuilder(int appUpdateType) {
        return new Builder();
    }

    public static class Builder {
        public Builder setAllowAssetPackDeletion(boolean allowAssetPackDeletion) {
            return this;
        }

        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
