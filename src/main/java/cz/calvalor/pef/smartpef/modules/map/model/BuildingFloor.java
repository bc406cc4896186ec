/*
 * Describes one floor of a building. Its name, id and building id are serialized. The
 * default-floor flag and its lists of indoor polygons and points are transient. hideFloor,
 * showFloor, updateDisplay and removeFloorFromMap each forward their call to every polygon and
 * then every point, and skip a list that is null. @Exclude keeps the list accessors out of the
 * Firebase database object mapping.
 */
package cz.calvalor.pef.smartpef.modules.map.model;

import com.google.firebase.database.Exclude;

import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuildingFloor implements Serializable {

    private String name;

    /**
     * Because these fields are transient and the class is Serializable, Java deserialization
     * leaves this flag false and both lists null. The null checks in the display methods cover
     * that case.
     */
    private transient boolean defaultFloor = false;

    private transient List<MapIndoorPolygon> indoorPolygons = new ArrayList<>();

    private transient List<MapIndoorPoint> indoorPoints = new ArrayList<>();

    private Long id;

    private Long buildingID;

    public BuildingFloor() {
    }

    public BuildingFloor(String name){
        this.name = name;
    }

    public void setDefaultFloor(boolean defaultFloor) {
        this.defaultFloor = defaultFloor;
    }

    public boolean isDefaultFloor() {
        return defaultFloor;
    }

    /**
     * Hides polygons first and then points. A null list is skipped, so calling this on a
     * deserialized floor does nothing.
     */
    public void hideFloor() {
        if (indoorPolygons != null) {
            for (MapIndoorPolygon object : indoorPolygons) {
                object.hideMapObjectInTheMap();
            }
        }

        if (indoorPoints != null){
            for (MapIndoorPoint point: indoorPoints) {
                point.hideMapObjectInTheMap();
            }
        }

    }

    /**
     * Polygons receive updateTitleDisplay and points receive updateDisplay. Both get the same zoom
     * level unchanged.
     */
    public void updateDisplay(float zoomLevel) {
        if (indoorPolygons != null) {
            for (MapIndoorPolygon object : indoorPolygons) {
                object.updateTitleDisplay(zoomLevel);
            }
        }

        if (indoorPoints != null){
            for (MapIndoorPoint point: indoorPoints) {
                point.updateDisplay(zoomLevel);
            }
        }
    }

    public void showFloor() {
        if (indoorPolygons != null) {
            for (MapIndoorPolygon object : indoorPolygons) {
                object.showMapObjectInTheMap();
            }
        }
        if (indoorPoints != null){
            for (MapIndoorPoint point: indoorPoints) {
                point.showMapObjectInTheMap();
            }
        }
    }

    /**
     * Unlike hideFloor, this calls removeMapObjectFromTheMap on every object in both lists.
     */
    public void removeFloorFromMap() {
        if (indoorPolygons != null) {
            for (MapIndoorPolygon object : indoorPolygons) {
                object.removeMapObjectFromTheMap();
            }
        }
        if (indoorPoints != null){
            for (MapIndoorPoint point: indoorPoints) {
                point.removeMapObjectFromTheMap();
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(Long buildingID) {
        this.buildingID = buildingID;
    }

    @Exclude
    public List<MapIndoorPolygon> getIndoorPolygons() {
        return indoorPolygons;
    }

    @Exclude
    public void setIndoorPolygons(List<MapIndoorPolygon> indoorPolygons) {
        this.indoorPolygons = indoorPolygons;
    }

    @Exclude
    public List<MapIndoorPoint> getIndoorPoints() {
        return indoorPoints;
    }

    @Exclude
    public void setIndoorPoints(List<MapIndoorPoint> indoorPoints) {
        this.indoorPoints = indoorPoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "BuildingFloor{" +
                "name='" + name + '\'' +
                ", defaultFloor=" + defaultFloor +
                ", indoorPolygons=" + indoorPolygons +
                ", indoorPoints=" + indoorPoints +
                ", id=" + id +
                ", buildingID=" + buildingID +
                '}';
    }
}
