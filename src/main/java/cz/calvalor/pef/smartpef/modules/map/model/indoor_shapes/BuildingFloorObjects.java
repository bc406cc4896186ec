/*
 * Keeps the map shapes drawn for one floor, keyed by object id, together with the floor's visible
 * flag. The add methods wrap a Polygon or Marker in a shape and show it at once if the floor is
 * already visible, so new objects match the floor's state. showFloor and hideFloor act only when
 * the flag changes. updateFloor reapplies the zoom to every shape while the floor is visible.
 * getMarker and getPolygon look objects up by id.
 */
package cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * list objektů na konkretním podlaží s možností přidávat a sledovat viditelnost + další nutné pro práci s nimi
 */

public class BuildingFloorObjects {

    /**
     * Separate maps, so one object id may appear as both a polygon and a point. Adding an id again
     * replaces the stored shape.
     */
    private HashMap<Long, IndoorPolygonShape> indoorPolygons = new HashMap<>();
    private HashMap<Long, IndoorPointShape> indoorPoints = new HashMap<>();

    private boolean visible = false;

    private Long floorID;

    public BuildingFloorObjects(Long floorID) {
        this.floorID = floorID;
    }

    public void addIndoorPolygon(Long objectID, Polygon polygon, Marker polygonTitle, float currentZoomLevel){
        // The title's zoom threshold is computed by PolygoneUtils from the polygon's points.
        IndoorPolygonShape polygonShape = new IndoorPolygonShape(polygon, polygonTitle, PolygoneUtils.getTitleZoomThreshold(polygon.getPoints()));
        if(visible) polygonShape.showObject(currentZoomLevel);
        indoorPolygons.put(objectID, polygonShape);
    }

    public void addIndoorPoint(Long objectID, Marker marker, float currentZoomLevel){
        // Points get a fixed threshold of 20 instead of the default 18 in IndoorShape, so a marker
        // shows only at zoom 20 or higher.
        IndoorPointShape pointShape = new IndoorPointShape(marker, 20);
        if (visible)
            pointShape.showObject(currentZoomLevel);
        indoorPoints.put(objectID, pointShape);
    }

    public Marker getMarker(Long objectID){
        IndoorPointShape point = indoorPoints.get(objectID);
        if(point != null) return point.getMarker();
        return null;
    }

    public Polygon getPolygon(Long objectID){
        IndoorPolygonShape polygon = indoorPolygons.get(objectID);
        if (polygon != null) return polygon.getPolygon();
        return null;
    }

    /**
     * Guarded by the flag, so a repeated call does nothing. Zoom 0 is passed because hiding does
     * not use it.
     */
    public void hideFloor() {
        if (visible) {
            hideShowFloor(false, 0);
            visible = false;
        }
    }

    /**
     * Does nothing if the floor is already visible. Use updateFloor to apply a new zoom to a
     * visible floor.
     */
    public void showFloor(float zoomLevel) {
        if (!visible) {
            hideShowFloor(true, zoomLevel);
            visible = true;
        }
    }

    /**
     * Lets titles and markers cross their thresholds as the zoom changes. For example, a point
     * with threshold 20 shows at 20.5 and hides again at 19.
     */
    public void updateFloor(float zoomLevel) {
        if (visible) {

            for (Map.Entry<Long, IndoorPolygonShape> indoorPolygonShape : indoorPolygons.entrySet()) {
                IndoorPolygonShape polygon = indoorPolygonShape.getValue();
                if (polygon != null) {
                    polygon.showObject(zoomLevel);
                }
            }
            for (Map.Entry<Long, IndoorPointShape> indoorPointShape : indoorPoints.entrySet()) {
                IndoorPointShape pointShape = indoorPointShape.getValue();
                if (pointShape != null) {
                    pointShape.showObject(zoomLevel);
                }
            }

        }
    }

    private void hideShowFloor(boolean show, float zoomLevel){
        for (Map.Entry<Long, IndoorPolygonShape> indoorPolygonShape : indoorPolygons.entrySet()) {
            IndoorPolygonShape polygon = indoorPolygonShape.getValue();
            if (polygon == null) continue;
            if(show) polygon.showObject(zoomLevel);
            else polygon.hideObject();
        }

        for (Map.Entry<Long, IndoorPointShape> indoorPointShape : indoorPoints.entrySet()) {
            IndoorPointShape pointShape = indoorPointShape.getValue();
            if (pointShape == null) continue;
            if(show) pointShape.showObject(zoomLevel);
            else pointShape.hideObject();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Changes only the flag and leaves the shapes alone. Setting it true first makes a later
     * showFloor skip drawing.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Long getFloorID() {
        return floorID;
    }

    public void setFloorID(Long floorID) {
        this.floorID = floorID;
    }
}
