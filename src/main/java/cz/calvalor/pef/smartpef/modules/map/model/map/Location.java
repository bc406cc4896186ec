/*
 * Holds one latitude and longitude pair as primitive doubles, so a location built with the empty
 * constructor sits at 0.0, 0.0 rather than being unset. There is no equals override, so two
 * locations with the same coordinates compare unequal.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import java.io.Serializable;

/**
 * One stored coordinate (latitude, longitude) of a map object or building outline.
 */
public class Location implements Serializable {

    private double lat;
    private double lon;

    public Location() {
    }

    public Location(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
