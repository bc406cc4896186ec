/* Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Maps SDK; see LatLng). */
package com.google.android.gms.maps.model;

/**
 * Compared by identity here; the SDK's LatLngBounds compares by value.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /** A longitude range from southwest to northeast that wraps when west lies east of east. */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // There is no check that southwest lies south of northeast; the Google Maps SDK throws
        // IllegalArgumentException when it does not.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        if (east < west) east += 360.0;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (west + east) / 2);
    }

    private static boolean containsLongitude(double west, double east, double lng) {
        return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder() {
        }

        /** Grows the bounds to the point, across the antimeridian when that is the shorter way. */
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(west, east, lng)) {
                if (((west - lng) + 360.0) % 360.0 < ((lng - east) + 360.0) % 360.0) {
                    west = lng;
                } else {
                    east = lng;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
