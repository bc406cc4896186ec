/*
 * Base for single-point map objects. The database supplies position as a list of Location entries.
 * initializeObject must run after loading to turn a one-entry list into the LatLng location that
 * getLocation and the map code read. updateDisplay picks show or hide by comparing the zoom with
 * zoomLevelToShow, which the constructor sets to 20; the show, hide and remove bodies are empty
 * here.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MapPointObject extends MapObject implements Serializable {

    private static final String TAG = MapPointObject.class.getSimpleName();
    /**
     * Transient, so Java serialization drops it and initializeObject or setLocation must restore
     * it.
     */
    private transient LatLng location;
    @PropertyName("position")
    private ArrayList<Location> position;

    public MapPointObject() {
        super();
        zoomLevelToShow = 20.0f;
    }

    public LatLng getLocation() {
        return location;
    }

    public void updateDisplay(float zoomLevel) {
        // Hides while the zoom is at or below the threshold. With the default 20, zoom 20 hides
        // the point and zoom 20.5 shows it.
        if (zoomLevelToShow >= zoomLevel) {
            hideMapObjectInTheMap();
        } else {
            showMapObjectInTheMap();
        }
    }

    @Override
    public void showMapObjectInTheMap() {

    }

    @Override
    public void hideMapObjectInTheMap() {

    }

    @Override
    public void removeMapObjectFromTheMap() {

    }

    /**
     * Rejects null, so a location, once set, is never cleared through this setter.
     */
    public void setLocation(LatLng location) {
        if (location == null) {
            throw new IllegalArgumentException("MapPointObject pointPosition cannot be empty");
        }
        this.location = location;
    }

    @SerializedName("position")
    @PropertyName("position")
    public ArrayList<Location> getPointPosition() {
        return position;
    }

    @SerializedName("position")
    @PropertyName("position")
    public void setPointPosition(ArrayList<Location> position) {
        this.position = position;
    }

    /**
     * Converts the stored Location objects to a LatLng position compatible with Google map
     * service. If the ArrayList with Location objects has only one item, the method will set
     * it as LatLng to MapPointObject.location member variable
     */
    private void convertPositionToLatLng() {
        if (this.position != null) {
            // A list with zero or several entries leaves location untouched, so it keeps any
            // earlier value or stays null.
            if (this.position.size() == 1) {
                this.location = new LatLng(this.position.get(0).getLat(),
                        this.position.get(0).getLon());
            }
        }
    }

    public void initializeObject() {
        convertPositionToLatLng();
    }

    @Override
    public String toString() {
        return super.toString()
                + "MapPointObject{"
                + "location=" + location
                + "}";
    }
}
