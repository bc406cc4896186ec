/*
 * Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK; see GoogleMap): the Web
 * Mercator projection of the stand-in map's camera onto its view, north up.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        centerX = x(camera.target.longitude);
        centerY = y(camera.target.latitude);
        this.width = width;
        this.height = height;
        worldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        dx -= Math.floor(dx + 0.5); // the nearest copy of the world
        return new Point((int) Math.round(width / 2.0 + dx * worldSize),
                (int) Math.round(height / 2.0 + (y(location.latitude) - centerY) * worldSize));
    }

    public VisibleRegion getVisibleRegion() {
        double halfWidth = width / 2.0 / worldSize;
        double west = halfWidth >= 0.5 ? -180.0 : latLng(centerX - halfWidth, 0).longitude;
        double east = halfWidth >= 0.5 ? 179.999999 : latLng(centerX + halfWidth, 0).longitude;
        LatLng north = latLng(0, centerY - height / 2.0 / worldSize);
        LatLng south = latLng(0, centerY + height / 2.0 / worldSize);
        return new VisibleRegion(new LatLngBounds(new LatLng(south.latitude, west), new LatLng(north.latitude, east)));
    }

    /** Longitude to the world's x in [0, 1). */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the world's y, 0 at the north edge and 1 at the south one. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0, Math.min(1, y))))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }
}
