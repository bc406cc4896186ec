/*
 * Declares access to MapIndoorPolygon records, parallel to the indoor point contract: all
 * polygons, one floor's polygons, a single polygon by object id, filtering by type within a floor,
 * search and insertion.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;

import java.util.List;

public interface IMapIndoorPolygonsDao extends ICursorToEntity<MapIndoorPolygon> {
    List<MapIndoorPolygon> getAllPolygons();
    List<MapIndoorPolygon> getFloorPolygons(Long buildingId, Long floorId);
    MapIndoorPolygon getPolygon(Long objectId);
    List<MapIndoorPolygon> getPolygonsBasedOnType(String type, Long floorId);
    /**
     * Search is scoped by floor id here, whereas the indoor point search takes text only.
     */
    List<MapIndoorPolygon> search(String text, Long floorId);
    void insertPolygon(Long buildingObjectId, Long floorObjectId, MapIndoorPolygon polygon);
}
