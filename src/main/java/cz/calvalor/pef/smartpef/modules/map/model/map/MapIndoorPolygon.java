/*
 * A polygon object inside a building. It stores floor and building IDs, a code and a list of
 * member Persons with the object. It also carries resolved Building and BuildingFloor objects,
 * which are @Exclude, so the Firebase mapper skips them and only their setters fill them. The
 * location fields match MapIndoorPoint's on the polygon side of the hierarchy, and toString adds
 * the members and floorID to the polygon text.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.firebase.database.Exclude;

import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.Person;

import java.io.Serializable;
import java.util.List;

public class MapIndoorPolygon extends MapPolygonObject implements Serializable {

    private Long floorID;
    /**
     * Stored with the object and null when no list was set. toString then prints null, and it
     * prints each Person through its own toString.
     */
    private List<Person> listOfMembers;
    @Exclude
    private Building building;
    @Exclude
    private BuildingFloor buildingFloor;
    private Long buildingID;
    private Long code;

    public Long getFloorID() {
        return floorID;
    }

    public void setFloorID(final Long floorID) {
        this.floorID = floorID;
    }

    public List<Person> getListOfMembers() {
        return listOfMembers;
    }

    public void setListOfMembers(final List<Person> listOfMembers) {
        this.listOfMembers = listOfMembers;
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

    public Long getCode() {
        return code;
    }

    public void setCode(final Long code) {
        this.code = code;
    }

    public Long getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(final Long buildingID) {
        this.buildingID = buildingID;
    }

    /**
     * Omits buildingID and code, so only the members and the floor identify the polygon in this
     * text.
     */
    @Override
    public String toString() {
        return super.toString()+"MapIndoorPolygon{"
                + "listOfMembers=" + listOfMembers
                + ", floorID=" + floorID
                + "}";
    }

}
