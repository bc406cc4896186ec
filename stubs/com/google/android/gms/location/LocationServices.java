/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, which
 * needs Google Play services on the device): the fused location client here reads Android's own
 * LocationManager (see FusedLocationProviderClient).
 */
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
