/*
 * Declares access to BuildingFloor records; every method takes a building id, so a floor is always
 * addressed together with its building.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces;

import cz.calvalor.pef.smartpef.data.database.interfaces.ICursorToEntity;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;

import java.util.List;

/**
 * Extends only ICursorToEntity, not IEntityToContentValues, unlike the building and department
 * contracts.
 */
public interface IMapFloorsDao extends ICursorToEntity<BuildingFloor> {
    BuildingFloor getFloor(Long buildingId, Long floorId);
    BuildingFloor getFloorWithoutPoints(Long buildingId, Long floorId);
    List<BuildingFloor> getFloorsForBuilding(Long buildingId);
    void insertFloor(Long buildingId, BuildingFloor floor);
}
