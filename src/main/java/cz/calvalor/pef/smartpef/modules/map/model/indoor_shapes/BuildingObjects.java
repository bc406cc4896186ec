/*
 * Keeps one BuildingFloorObjects per floor id for a single building. The add methods create a
 * floor entry the first time its id is used. showBuilding hides every visible floor before showing
 * the requested one, so after it only that floor is visible. getMarker and getPolygon search
 * across all floors for an object id.
 */
package cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.HashMap;
import java.util.Map;

/***
 * CONCRETE DATA FROM MODELS FOR DRAWING ON THE MAP
 */

public class BuildingObjects{

    private HashMap<Long, BuildingFloorObjects> floors = new HashMap<>();

    /***
     * @param floorID id podlaži pro které hledám objekt
     * @return objekt podlaží nebo null
     */
    public BuildingFloorObjects getFloor(Long floorID) {
        // Returns null both when the id is absent and when the stored value is null.
        if(floors.containsKey(floorID))
            return floors.get(floorID);

        return null;
    }

    /***
     * Metoda schová všechny viditelné podlaží této budovy
     */
    public void hideVisibleFloor() {
        // Hides every floor whose flag is set, not just the first one found.
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            if(data.isVisible()) data.hideFloor();
        }
    }

    /***
     * @return Metoda vrátý viditelné podlaží této budovy
     */
    public BuildingFloorObjects getVisibleFloor() {
        // Returns the first visible floor in HashMap iteration order, which is unspecified. If
        // showBuilding was the only way floors were shown, there is at most one.
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            if(data.isVisible()) return data;
        }

        return null;
    }

    /**
     * metoda přidává vyplněný objekt podlaží
     */
    public void addFloor(BuildingFloorObjects floor) {
        // Keyed by the floor's own id, so an existing entry with the same id is replaced.
        floors.put(floor.getFloorID(), floor);
    }

    public void addIndoorPoint(Long floorID, Long objectID, Marker marker, float currentZoomLevel) {
        // A newly created floor starts invisible, so the marker stays hidden until showBuilding
        // shows that floor.
        if(!floors.containsKey(floorID)){
            floors.put(floorID, new BuildingFloorObjects(floorID));
        }
        BuildingFloorObjects floor = floors.get(floorID);
        floor.addIndoorPoint(objectID, marker, currentZoomLevel);
    }

    public void addIndoorPolygon(Long floorID, Long objectID, Polygon polygon, Marker polygonTitle, float currentZoomLevel) {
        if(!floors.containsKey(floorID)){
            floors.put(floorID, new BuildingFloorObjects(floorID));
        }
        BuildingFloorObjects floor = floors.get(floorID);
        floor.addIndoorPolygon(objectID, polygon, polygonTitle, currentZoomLevel);
    }

    /***
     * Metoda schová viditelné podlaží na mapě
     */
    public void hideBuilding() {
        // Same effect as hideVisibleFloor: each visible floor is hidden.
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            if(data.isVisible()) data.hideFloor();
        }
    }

    /**
     * Only visible floors are updated. Hidden floors keep their shapes hidden whatever the zoom.
     */
    public void updateBuilding(float zoomLevel) {
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            if(data.isVisible()) data.updateFloor(zoomLevel);
        }
    }

    /**
     * If floorID is not registered, every floor ends up hidden and nothing is shown.
     */
    public void showBuilding(Long floorID, float zoomLevel) {
        //schovám vsechno co je viditelné
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            if(data.isVisible()) data.hideFloor();
        }

        //a nastavím viditelné to jedno podlaží
        if(floors.containsKey(floorID)){
            BuildingFloorObjects data = floors.get(floorID);
            data.showFloor(zoomLevel);
        }
    }

    /**
     * Returns the first match in HashMap iteration order. If the same object id exists on several
     * floors, which one is returned is unspecified. Returns null if no floor has it.
     */
    public Marker getMarker(Long objectID) {
        Marker marker = null;
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            marker = data.getMarker(objectID);
            if(marker != null) break;
        }

        return marker;
    }

    public Polygon getPolygon(Long objectID) {
        Polygon polygon = null;
        for (Map.Entry<Long, BuildingFloorObjects> floor : floors.entrySet()) {
            BuildingFloorObjects data = floor.getValue();
            polygon = data.getPolygon(objectID);
            if(polygon != null) break;
        }

        return polygon;
    }

}
