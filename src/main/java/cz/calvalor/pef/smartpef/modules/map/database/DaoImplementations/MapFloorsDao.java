package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapFloorsDao;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;

import java.util.ArrayList;
import java.util.List;

/**
 * Floor rows are keyed by floor id plus building id and hold the floor as JSON. Points and
 * polygons go to their own tables.
 */
public class MapFloorsDao implements IMapFloorsDao {

    /**
     * Null with the no-arg constructor, which this file only uses for reads through the
     * application context.
     */
    private SQLiteDatabase database;

    public MapFloorsDao(SQLiteDatabase database) {
        this.database = database;
    }

    public MapFloorsDao() {

    }

    /**
     * Should insert or update the floor layer. Then updating points and polygons
     *
     * @param buildingID the ID of the building
     * @param floor to be stored
     */
    @Override
    public void insertFloor(Long buildingID, BuildingFloor floor) {

        // Built once so the insert and the fallback update write identical values.
        ContentValues contentValues = entityToContentValues(buildingID, floor);

        // If the insert throws, for example on a duplicate object_id, the floor is updated
        // instead. Exceptions from writing points or polygons also reach the catch, so the floor
        // is updated and all children are written again.
        try {
            DatabaseProvider.insert(SmartPEFApplication.getAppContext(), this.database, "floors", contentValues);

            // A null point or polygon list is skipped.
            if (floor.getIndoorPoints() != null) {
                MapIndoorPointsDao indoorPointsDao = new MapIndoorPointsDao(this.database);
                for (MapIndoorPoint point : floor.getIndoorPoints()) {
                    indoorPointsDao.insertPoint(buildingID, floor.getId(), point);
                }
            }

            if (floor.getIndoorPolygons() != null) {
                MapIndoorPolygonsDao indoorPolygonsDao = new MapIndoorPolygonsDao(this.database);
                for (MapIndoorPolygon polygon : floor.getIndoorPolygons()) {
                    indoorPolygonsDao.insertPolygon(buildingID, floor.getId(), polygon);
                }
            }


        } catch (Exception exception){

            // Matches floor id and building id together. Because object_id is unique table-wide,
            // floor 3 already stored under building 1 blocks the insert for building 2 floor 3,
            // and this update then matches no row.
            String selectionString = "object_id = '" + floor.getId() + "' AND "
                    + "building_id = '" + buildingID + "'";
            DatabaseProvider.update(SmartPEFApplication.getAppContext(), this.database, "floors", contentValues, selectionString, null);

            if (floor.getIndoorPoints() != null) {
                MapIndoorPointsDao indoorPointsDao = new MapIndoorPointsDao(this.database);
                for (MapIndoorPoint point : floor.getIndoorPoints()) {
                    indoorPointsDao.insertPoint(buildingID, floor.getId(), point);
                }
            }

            if (floor.getIndoorPolygons() != null) {
                MapIndoorPolygonsDao indoorPolygonsDao = new MapIndoorPolygonsDao(this.database);
                for (MapIndoorPolygon polygon : floor.getIndoorPolygons()) {
                    indoorPolygonsDao.insertPolygon(buildingID, floor.getId(), polygon);
                }
            }

        }
    }

    /**
     * Method for retrieving floor of a building from database
     * @param buildingID the ID of the building
     * @param floorID identifying the floor
     * @return BuildingFloor with Points an Polygons included
     */
    @Override
    public BuildingFloor getFloor(Long buildingID, Long floorID) {
        // Example: floor 3 of building 1 gives object_id = '3' AND building_id = '1'.
        String selectionString = "object_id = '" + floorID + "' AND " + "building_id = '" + buildingID + "'";
        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "floors", null, selectionString, null, null, null, null);

        BuildingFloor result = null;
        if (cursor != null && cursor.moveToNext()) {
            result = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);

        MapIndoorPointsDao indoorPointsDao = new MapIndoorPointsDao();
        MapIndoorPolygonsDao indoorPolygonsDao = new MapIndoorPolygonsDao();

        // Points and polygons are loaded only when the floor row exists; otherwise the method
        // returns null.
        if (result != null) {
            result.setIndoorPoints(indoorPointsDao.getFloorPoints(buildingID, floorID));
            result.setIndoorPolygons(indoorPolygonsDao.getFloorPolygons(buildingID, floorID));
        }

        return result;
    }

    /**
     * Method for retrieving floor of a building from database
     * @param buildingID the ID of the building
     * @param floorID identifying the floor
     * @return BuildingFloor without Points and Polygons loaded
     */
    @Override
    public BuildingFloor getFloorWithoutPoints(Long buildingID, Long floorID) {
        // Floor as stored in JSON; points and polygons are not reloaded from their tables.
        String selectionString = "object_id = '" + floorID + "' AND " + "building_id = '" + buildingID + "'";
        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "floors", null, selectionString, null, null, null, null);

        BuildingFloor result = null;
        if (cursor != null && cursor.moveToNext()) {
            result = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);
        return result;
    }

    /**
     * Method for retrieving all floors of a building from database
     * @param buildingID Building ID to identify the Building Row
     * @return List of Floors
     */
    @Override
    public List<BuildingFloor> getFloorsForBuilding(Long buildingID) {
        List<BuildingFloor> floors = new ArrayList<>();
        // There is no ORDER BY, so floors come back in SQLite's unspecified row order.
        String selectionString = "building_id = '" + buildingID + "'";
        Cursor cursor = DatabaseProvider.query(SmartPEFApplication.getAppContext(), "floors", null, selectionString, null, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                BuildingFloor floor = cursorToEntity(cursor);

                // Two extra queries per floor, one for points and one for polygons.
                MapIndoorPointsDao indoorPointsDao = new MapIndoorPointsDao();
                MapIndoorPolygonsDao indoorPolygonsDao = new MapIndoorPolygonsDao();

                floor.setIndoorPoints(indoorPointsDao.getFloorPoints(buildingID, floor.getId()));
                floor.setIndoorPolygons(indoorPolygonsDao.getFloorPolygons(buildingID, floor.getId()));
                floors.add(floor);
            }
        }

        CursorUtils.closeCursor(cursor);
        return floors;
    }

    /**
     * Method for transforming Cursor pointing to a floor into BuildingFloor Object
     * @param cursor cursor with copied row to floor table
     * @return BuildingFloor Object
     */
    @Override
    public BuildingFloor cursorToEntity(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex("json"));
        return jsonToBuildingFloor(json);
    }

    /**
     * Method for transfoming BuidingFloor object into ContentValues representation
     * @param buildingID the ID of the building
     * @param entity BuildingFloor
     * @return ContentValues representation
     */
    public ContentValues entityToContentValues(Long buildingID, BuildingFloor entity) {
        ContentValues contentValues = new ContentValues();
        // The owning building comes from the argument, not from the floor object.
        contentValues.put("building_id", buildingID);
        contentValues.put("object_id", entity.getId());
        contentValues.put("json", buildingFloorToJSON(entity));
        return contentValues;
    }

    /**
     * Method for transforming BuildingFloor to JSON
     * @param floor BuildingFloor Object
     * @return BuildingFloor json
     */
    private String buildingFloorToJSON(BuildingFloor floor){
        return new Gson().toJson(floor, new TypeToken<BuildingFloor>(){}.getType());
    }

    /**
     * Method for transforming json to BuildingFloor
     * @param json BuildingFloor string
     * @return BuildingFloor Object
     */
    private BuildingFloor jsonToBuildingFloor(String json){
        // Gson returns null for a null string, so a row whose json is NULL yields a null floor.
        return new Gson().fromJson(json, new TypeToken<BuildingFloor>(){}.getType());
    }

}
