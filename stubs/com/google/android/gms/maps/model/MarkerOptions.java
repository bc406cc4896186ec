/* Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK; see LatLng). */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    boolean visible = true;
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    float zIndex;

    public MarkerOptions position(LatLng latLng) {
        // A null position is kept here, whereas the Maps SDK's MarkerOptions rejects a null
        // LatLng.
        position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
