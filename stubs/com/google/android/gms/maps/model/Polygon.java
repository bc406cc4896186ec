/*
 * Stand-in for com.google.android.gms.maps.model.Polygon (Google Maps SDK; see LatLng): a polygon
 * the stand-in GoogleMap records and draws nothing of.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<Polygon> polygonsOnMap;
    private final List<LatLng> points;
    private int fillColor;
    /**
     * Stroke color, width and z-index are fixed once made here; the Maps SDK's Polygon also has
     * setters for them.
     */
    private final int strokeColor;
    private final float strokeWidth;
    private final float zIndex;
    private boolean visible;
    private boolean clickable;
    private Object tag;

    /** Made by GoogleMap.addPolygon; polygonsOnMap is the map's list, which remove() leaves. */
    public Polygon(PolygonOptions options, List<Polygon> polygonsOnMap) {
        this.polygonsOnMap = polygonsOnMap;
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        zIndex = options.zIndex;
        visible = options.visible;
        clickable = options.clickable;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        polygonsOnMap.remove(this);
    }

    @Override
    public String toString() {
        return "Polygon{points=" + points.size() + ", tag=" + tag + ", visible=" + visible + ", clickable=" + clickable
                + ", fill=#" + Integer.toHexString(fillColor) + ", stroke=#" + Integer.toHexString(strokeColor)
                + ", strokeWidth=" + strokeWidth + ", zIndex=" + zIndex + "}";
    }
}
