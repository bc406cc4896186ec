/*
 * Declares access to MapIndoorPoint records: all points, the points of one floor of a building, a
 * single point by object id, filtering by type within a floor, text search, and insertion under
 * building and floor object ids.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;

import java.util.List;

public interface IMapIndoorPointsDao extends ICursorToEntity<MapIndoorPoint> {
    List<MapIndoorPoint> getAllPoints();
    List<MapIndoorPoint> getFloorPoints(Long buildingId, Long floorId);
    MapIndoorPoint getPoint(Long objectId);
    List<MapIndoorPoint> getPointsBasedOnType(String type, Long floorId);
    /**
     * Takes only the text, with no floor id, unlike the polygon search.
     */
    List<MapIndoorPoint> search(String text);
    void insertPoint(Long buildingObjectId, Long floorObjectId, MapIndoorPoint point);
}
