/*
 * Declares the access contract for Building records: lookup by Long id in two variants, listing
 * all, and insertion. Implementers also take on the ICursorToEntity and IEntityToContentValues
 * contracts for Building.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.data.database.interfaces.IEntityToContentValues;
import cz.calvalor.pef.smartpef.modules.map.model.Building;

import java.util.List;

public interface IMapBuildingDao extends ICursorToEntity<Building>, IEntityToContentValues<Building> {
    Building getBuilding(Long id);
    Building getBuildingWithoutPoints(Long id);
    List<Building> getBuildings();
    void insertBuilding(Building building);
}
