/*
 * Declares access to MapOutdoorPoint records, which, unlike indoor points, are not addressed by
 * building or floor. It covers lookup by Long id, listing, filtering by type, text search and
 * insertion, plus the Cursor and ContentValues contracts.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;

import java.util.List;

public interface IMapOutdoorPointsDao extends ICursorToEntity<MapOutdoorPoint>, IEntityToContentValues<MapOutdoorPoint> {
    MapOutdoorPoint getOutdoorPoint(Long id);
    List<MapOutdoorPoint> getOutdoorPoints();
    List<MapOutdoorPoint> getOutdoorPointsBasedOnType(String type);
    List<MapOutdoorPoint> search(String text);
    void insertOutdoorPoints(MapOutdoorPoint point);
}
