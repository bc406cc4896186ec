/* Stand-in for com.google.android.gms.maps.model.PolygonOptions (Google Maps SDK; see LatLng). */
package com.google.android.gms.maps.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    /**
     * Points come only through addAll here; the Maps SDK class also has add and addHole.
     */
    final List<LatLng> points = new ArrayList<>();
    int fillColor = Color.TRANSPARENT;
    int strokeColor = Color.BLACK;
    float strokeWidth = 10f;
    float zIndex;
    boolean visible = true;
    boolean clickable;

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) this.points.add(point);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
