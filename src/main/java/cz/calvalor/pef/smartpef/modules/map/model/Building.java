/*
 * Holds one building's map data and its floors. The name, description, visibility flag, default
 * floor, current floor index, and the centroid and outline stored as Location objects are written
 * by Java serialization. The LatLng centroid and outline and the floor list are transient.
 * convertLocationToLatLng builds the LatLng forms from centroid and outline, so those two must be
 * set first. After deserialization the floor list is empty, so floors have to be added again
 * through addFloor or setFloors before updateDisplay can reach them.
 */
package cz.calvalor.pef.smartpef.modules.map.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;

import cz.calvalor.pef.smartpef.modules.map.model.map.Location;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Building extends MapItem implements Serializable {

    private Long buildingId;
    private String name;
    private String description;

    private boolean visibility;

    /**
     * Transient, so it is not serialized. It is rebuilt from centroid by convertLocationToLatLng.
     */
    private transient LatLng buildingCentroid;

    private transient ArrayList<LatLng> buildingOutline;

    /**
     * Java does not run this initializer when deserializing a Serializable class. readObject
     * therefore assigns a fresh list itself.
     */
    private transient List<BuildingFloor> floors = new ArrayList<>();

    private int defaultFloor;

    private Location centroid;

    private ArrayList<Location> outline;

    /**
     * Starts at -1, which is outside any valid position in floors, until a setter assigns an
     * index.
     */
    private int currentFloorIndex = -1;

    public int getCurrentFloorIndex() {
        return currentFloorIndex;
    }

    public void setCurrentFloorIndex(int currentFloorIndex) {
        this.currentFloorIndex = currentFloorIndex;
    }

    public Building() {

    }

    /**
     * The default read restores the non-transient fields. Without the next line floors would stay
     * null after deserialization, and addFloor, updateDisplay and getFloors would fail or return
     * null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        floors = new ArrayList<>();
    }

    public void showFloor(int floorNumber) {
    }

    public void hideBuilding() {
        visibility = false;
    }

    /**
     * The argument is a position in the floors list, not a floor id. With three floors, only 0, 1
     * and 2 reach a floor; -1 or 3 does nothing.
     */
    public void updateDisplay(int currentFloor, float zoomLevel) {
        if (currentFloor >= 0 && currentFloor < floors.size()) {
            floors.get(currentFloor).updateDisplay(zoomLevel);
        }
    }

    public void showBuilding(Integer floorToShow) {
        visibility = true;
    }

    public void addFloor(BuildingFloor floor) {
        floors.add(floor);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    //todo tohle ignoruje objekt JSON parseru
    @Exclude
    public List<BuildingFloor> getFloors() {
        return floors;
    }

    @Exclude
    public BuildingFloor getFloor(Long floorID) {

        // Linear scan that returns the first floor whose id equals floorID, or null when none
        // matches. equals compares Long values, not object identity.
        for (BuildingFloor floor:floors
        ) {
            if(floor.getId().equals(floorID)) return floor;
        }
        return null;
    }

    public int getDefaultFloor() {
        return defaultFloor;
    }

    public void setDefaultFloor(int defaultFloor) {
        this.defaultFloor = defaultFloor;
    }

    public ArrayList<LatLng> getBuildingOutline() {
        return buildingOutline;
    }

    public void setBuildingOutline(ArrayList<LatLng> buildingOutline) {
        this.buildingOutline = buildingOutline;
    }

    /**
     * The names follow the order of the floors list, so a position in this list matches the index
     * updateDisplay expects.
     */
    public ArrayList<String> getListOfFloorsForView() {
        ArrayList<String> list = new ArrayList<>();
        for (BuildingFloor floor : floors) {
            list.add(floor.getName());
        }

        return list;
    }

    public LatLng getBuildingCentroid() {
        return buildingCentroid;
    }

    public void setBuildingCentroid(LatLng buildingCentroid) {
        this.buildingCentroid = buildingCentroid;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public Location getCentroid() {
        return centroid;
    }

    public void setCentroid(Location centroid) {
        this.centroid = centroid;
    }

    public ArrayList<Location> getOutline() {
        return outline;
    }

    public void setOutline(ArrayList<Location> outline) {
        this.outline = outline;
    }

    /**
     * A null argument is ignored and the current floors are kept. Otherwise the building's own
     * list is cleared and refilled, so later changes to the caller's list do not reach the
     * building.
     */
    public void setFloors(List<BuildingFloor> floors) {
        if(floors != null) {
            this.floors.clear();
            this.floors.addAll(floors);
        }
    }

    @Override
    public String toString() {
        return "Building{" +
                "buildingId=" + buildingId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", visibility=" + visibility +
                ", buildingCentroid=" + buildingCentroid +
                ", buildingOutline=" + buildingOutline +
                ", floors=" + floors +
                ", defaultFloor=" + defaultFloor +
                ", centroid=" + centroid +
                ", outline=" + outline +
                ", currentFloorIndex=" + currentFloorIndex +
                '}';
    }

    /**
     * centroid and outline must both be non-null here. Each call replaces buildingOutline with a
     * new list that keeps the outline's point order.
     */
    public void convertLocationToLatLng(){
        buildingCentroid = new LatLng(centroid.getLat(), centroid.getLon());
        buildingOutline = new ArrayList<>();
        for (Location point: outline){
            buildingOutline.add(new LatLng(point.getLat(), point.getLon()));
        }
    }


}
