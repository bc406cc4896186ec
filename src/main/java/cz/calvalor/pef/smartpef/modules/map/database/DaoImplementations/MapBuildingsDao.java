/*
 * Stores map buildings in the buildings table as an object_id plus the whole Building serialized
 * to JSON with Gson, and reads them back. Writes go through the SQLiteDatabase given to the
 * constructor and cascade into MapFloorsDao, which shares that same connection. Reads instead
 * query through DatabaseProvider with the application context and build a fresh MapFloorsDao to
 * attach floors. A write tries an insert first and, if that throws, updates the row keyed on
 * object_id, so one call serves both new and existing buildings.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapBuildingDao;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;

import java.util.ArrayList;
import java.util.List;

public class MapBuildingsDao implements IMapBuildingDao {

    /**
     * Used only by insertBuilding, which hands it on to MapFloorsDao so the building row and its
     * floor rows are written through one connection.
     */
    private SQLiteDatabase database;

    public MapBuildingsDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Leaves database null; the read methods still work on such an instance because none of them
     * touch the field.
     */
    public MapBuildingsDao() {

    }

    /**
     * Should insert or update the building. Then updating floors layer
     *
     * @param building to be stored
     */
    @Override
    public void insertBuilding(Building building) {
        // Any exception from the insert, whatever its cause, switches to the update branch below.
        try {
            DatabaseProvider.insert(SmartPEFApplication.getAppContext(), this.database, "buildings", entityToContentValues(building));

            MapFloorsDao floorsDao = new MapFloorsDao(this.database);
            for (BuildingFloor buildingFloor : building.getFloors()) {
                floorsDao.insertFloor(building.getBuildingId(), buildingFloor);
            }

        } catch (Exception exception){
            // The id is concatenated into the WHERE clause, e.g. id 7 gives object_id = '7', so
            // only that row is rewritten. Floors are then written again, and MapFloorsDao applies
            // the same insert-or-update fallback to each of them.
            String selectionString = "object_id = '" + building.getBuildingId() + "'";
            DatabaseProvider.update(SmartPEFApplication.getAppContext(), this.database, "buildings", entityToContentValues(building), selectionString, null);

            MapFloorsDao floorsDao = new MapFloorsDao(this.database);
            for (BuildingFloor buildingFloor : building.getFloors()) {
                floorsDao.insertFloor(building.getBuildingId(), buildingFloor);
            }

        }

    }
    /**
     * Method for retrieving building from database
     *
     * @param buildingID identifying the building
     * @return BuildingModel with that ID
     */
    @Override
    public Building getBuilding(Long buildingID) {
        String selectionString = "object_id = '" + buildingID + "'";
        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "buildings", null, selectionString, null, null, null, null);

        Building result = null;
        // Only the first matching row is used; object_id is unique in the table, so there is at
        // most one.
        if (cursor != null && cursor.moveToNext()) {
            result = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);

        if (result != null) {
            // Floors are reloaded from the floors table and replace whatever the JSON carried;
            // MapFloorsDao in turn attaches points and polygons to each floor.
            MapFloorsDao floorsDao = new MapFloorsDao();
            result.setFloors(floorsDao.getFloorsForBuilding(buildingID));
        }

        return result;
    }

    /**
     * Method for retrieving building from database
     *
     * @param buildingID identifying the building
     * @return BuildingModel with that ID
     */
    @Override
    public Building getBuildingWithoutPoints(Long buildingID) {
        String selectionString = "object_id = '" + buildingID + "'";
        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "buildings", null, selectionString, null, null, null, null);

        Building result = null;
        // No floor lookup follows, so the result holds only what was serialized into the json
        // column.
        if (cursor != null && cursor.moveToNext()) {
            result = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);
        return result;
    }

    /**
     * Method for retrieving all buildings stored in database
     *
     * @return List of all buildings
     */
    @Override
    public List<Building> getBuildings() {
        List<Building> buildings = new ArrayList<>();

        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "buildings", null, null, null, null, null, null);
        if (cursor != null) {
            // Each row adds one floors query plus the point and polygon queries MapFloorsDao runs
            // per floor; three buildings with two floors each cost 1 + 3 + 12 queries.
            while (cursor.moveToNext()) {
                Building building = cursorToEntity(cursor);
                MapFloorsDao floorsDao = new MapFloorsDao();
                building.setFloors(floorsDao.getFloorsForBuilding(building.getBuildingId()));
                buildings.add(building);
            }
        }
        CursorUtils.closeCursor(cursor);
        return buildings;
    }

    /**
     * Method for transferring Cursor position into Building Object
     *
     * @param cursor cursor
     * @return Building
     */
    @Override
    public Building cursorToEntity(Cursor cursor) {
        // Only the json column is read; the id comes back from the deserialized Building itself.
        String json = cursor.getString(cursor.getColumnIndex("json"));
        return jsonToBuilding(json);
    }

    @Override
    public ContentValues entityToContentValues(Building entity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("object_id", entity.getBuildingId());
        contentValues.put("json", buildingToJSON(entity));
        return contentValues;
    }

    /**
     * Method for Building to JSON
     *
     * @param building Building
     * @return Building json
     */
    private String buildingToJSON(Building building) {
        // The anonymous TypeToken subclass captures Building as the Type Gson serializes against.
        return new Gson().toJson(building, new TypeToken<Building>() {
        }.getType());
    }

    /**
     * Method for JSON to Building.
     *
     * @param json Building string
     * @return Building
     */
    private Building jsonToBuilding(String json) {
        Building building = new Gson().fromJson(json, new TypeToken<Building>() {
        }.getType());
        return building;
    }

    @Override
    public ContentValues entityToUpdateContentValues(Building entity) {
        return null;
    }
}
