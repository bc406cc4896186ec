/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (play-services-base; see
 * GoogleApiClient): why a client failed to connect.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
