/*
 * Serializable record that links a person, through personID, to a job title, a department code and
 * a location given as object, building and floor ids. It has only accessors and a toString.
 */
package cz.calvalor.pef.smartpef.modules.map.model;

import java.io.Serializable;

public class JobAndDepartment implements Serializable {

    private Long id;
    private String jobTitle = null;
    private Long departmentCode;
    /**
     * A primitive long, so when unset it reads as 0, while the other ids stay null.
     */
    private long personID;
    private Long objectId;

    private Long buildingId;
    private Long floorId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public long getPersonID() {
        return personID;
    }

    public void setPersonID(long personID) {
        this.personID = personID;
    }

    public Long getDepartmentCode() {
        return departmentCode;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public Long getFloorId() {
        return floorId;
    }

    public void setFloorId(Long floorID) {
        this.floorId = floorID;
    }

    /**
     * Takes a primitive and boxes it into the Long field, so this setter can never store null.
     */
    public void setDepartmentCode(long departmentCode) {
        this.departmentCode = departmentCode;
    }

    /**
     * objectId, buildingId and floorId are printed inside quotes, and a null id appears as 'null'.
     */
    @Override
    public String toString() {
        return "JobAndDepartment{" +
                "id=" + id +
                ", jobTitle='" + jobTitle + '\'' +
                ", departmentCode=" + departmentCode +
                ", personID=" + personID +
                ", objectId='" + objectId + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", floorId='" + floorId + '\'' +
                '}';
    }

}
