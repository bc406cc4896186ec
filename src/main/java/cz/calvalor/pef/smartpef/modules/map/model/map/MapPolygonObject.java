/*
 * Base for polygon map objects. convertPositionToLatLng turns the stored list of Location vertices
 * into the transient polygonPosition. That call also sets zoomLevelToShow to the title threshold
 * PolygoneUtils computes for the shape. The show, hide, remove, title-update and highlight methods
 * have empty bodies here.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MapPolygonObject extends MapObject implements Serializable {

    private static final String TAG = MapPolygonObject.class.getSimpleName();
    /**
     * Transient and null until convertPositionToLatLng or setPolygonPosition runs; Java
     * serialization drops it.
     */
    private transient List<LatLng> polygonPosition = null;
    private ArrayList<Location> position;

    public MapPolygonObject() {
        super();
    }

    public List<LatLng> getPolygonPosition() {
        return polygonPosition;
    }

    public void setPolygonPosition(List<LatLng> polygonPosition) {
        this.polygonPosition = polygonPosition;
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

    public void updateTitleDisplay(final float zoomLevel) {

    }

    public ArrayList<Location> getPosition() {
        return position;
    }

    public void setPosition(ArrayList<Location> position) {
        this.position = position;
    }

    public void convertPositionToLatLng() {
        if (position != null) {
            // Builds a new list on every call, so repeated conversions do not duplicate vertices,
            // and the vertex order follows position. An empty position gives an empty polygon.
            polygonPosition = new ArrayList<>();
            for (Location location : position) {
                polygonPosition.add(new LatLng(location.getLat(), location.getLon()));
            }
            // Recomputed from the new vertices on each conversion. When position is null, both the
            // polygon and the threshold keep their previous values.
            zoomLevelToShow = PolygoneUtils.getTitleZoomThreshold(this.polygonPosition);
        }
    }

    public void highlightPolygon(Context context) {

    }

    public void cancelPolygonHighlight(Context context) {

    }

    @Override
    public String toString() {
        return super.toString()
                + "MapPolygonObject{"
                + ", polygonPosition=" + polygonPosition
                + ", position=" + position
                + "}";
    }


}
