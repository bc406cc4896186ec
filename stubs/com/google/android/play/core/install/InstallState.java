/* Stand-in for Play Core's InstallState (see AppUpdateManager): an update's install status. */
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
