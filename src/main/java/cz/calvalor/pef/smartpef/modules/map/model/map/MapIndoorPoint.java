/*
 * A point object placed inside a building and located by floor and building IDs, which are stored
 * with the object. The resolved Building and BuildingFloor objects are @Exclude, so the Firebase
 * mapper skips them and they stay null until their setters run. toString appends only floorID to
 * the parent's text.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.firebase.database.Exclude;

import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;

import java.io.Serializable;

public class MapIndoorPoint extends MapPointObject implements Serializable {

    private Long floorID;
    /**
     * Not read from or written to the database; filled only through setBuilding.
     */
    @Exclude
    private Building building;
    @Exclude
    private BuildingFloor buildingFloor;
    private Long buildingID;

    public Long getFloorID() {
        return floorID;
    }

    public void setFloorID(final Long floorID) {
        this.floorID = floorID;
    }

    @Exclude
    public Building getBuilding() {
        return building;
    }

    @Exclude
    public void setBuilding(final Building building) {
        this.building = building;
    }

    @Exclude
    public BuildingFloor getBuildingFloor() {
        return buildingFloor;
    }

    @Exclude
    public void setBuildingFloor(final BuildingFloor buildingFloor) {
        this.buildingFloor = buildingFloor;
    }

    public Long getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(final Long buildingID) {
        this.buildingID = buildingID;
    }

    /**
     * Leaves out buildingID and the resolved objects, so two points on the same floor number in
     * different buildings print alike here.
     */
    @Override
    public String toString() {
        return super.toString()+"MapIndoorPoint{"
                + "floorID=" + floorID
                + "}";
    }
}
