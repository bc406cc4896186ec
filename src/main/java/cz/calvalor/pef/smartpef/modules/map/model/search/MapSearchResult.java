package cz.calvalor.pef.smartpef.modules.map.model.search;

/**
 * One row of the recent map searches: the row id, the found object's id and its type code.
 */
public class MapSearchResult {

    private long ID;
    private Long objectID;
    private int objectType;

    public void setID(long ID) {
        this.ID = ID;
    }

    public Long getObjectID() {
        return objectID;
    }

    public int getObjectType() {
        return objectType;
    }
}
