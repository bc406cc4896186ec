/* Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK; see GoogleMap). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Builds each camera update as a function of the current camera and the map's size. Unlike the
 * Google Maps SDK, whose factory throws until the maps library is initialized, it can be used
 * before any map exists.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** Centres the bounds and takes the largest zoom that shows them inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            if (east < west) east += 1;
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double tile = 256 * density;
            double scale = Math.min((width - 2.0 * padding) / ((east - west) * tile), (height - 2.0 * padding) / ((south - north) * tile));
            float zoom = (float) (Math.log(scale) / Math.log(2));
            LatLng center = Projection.latLng((west + east) / 2, (north + south) / 2);
            return new CameraPosition(center, zoom, 0f, 0f);
        });
    }
}
