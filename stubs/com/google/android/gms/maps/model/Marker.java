/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK; see LatLng): a marker
 * the stand-in GoogleMap records and draws nothing of.
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Keeps a marker's settings and its place in the map's list, and checks no thread. The Google Maps
 * SDK, by contrast, throws IllegalStateException when a marker is used off the main thread.
 */
public final class Marker {

    private final List<Marker> markersOnMap;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; markersOnMap is the map's list, which remove() leaves. */
    public Marker(MarkerOptions options, List<Marker> markersOnMap) {
        if (options.position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.markersOnMap = markersOnMap;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        visible = options.visible;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) infoWindowShown = false;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        infoWindowShown = false;
        markersOnMap.remove(this);
    }

    /** One info window is open at a time: opening this one closes the others. */
    public void showInfoWindow() {
        if (!markersOnMap.contains(this) || !visible) return;
        for (Marker marker : markersOnMap) marker.infoWindowShown = false;
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + title + ", snippet=" + snippet + ", tag=" + tag
                + ", visible=" + visible + ", zIndex=" + zIndex + ", anchor=" + anchorU + "," + anchorV
                + ", icon=" + (icon == null ? "default" : icon.bitmap != null ? "bitmap" : "hue " + icon.hue) + "}";
    }
}
