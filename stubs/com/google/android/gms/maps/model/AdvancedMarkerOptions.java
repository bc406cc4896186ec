/*
 * Stand-in for com.google.android.gms.maps.model.AdvancedMarkerOptions (Google Maps SDK; see
 * LatLng): named by the served android-maps-utils' MarkerManager, which passes it as MarkerOptions.
 */
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
