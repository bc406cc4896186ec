/*
 * Stores indoor map points in the indoor_points table and reads them back as MapIndoorPoint
 * objects. insertPoint flattens a point into columns plus a Gson JSON copy of the whole object,
 * and falls back to an update when the insert throws. Full reads rebuild each point from that JSON
 * through cursorToEntity, then attach Building and BuildingFloor objects fetched through
 * MapBuildingsDao and MapFloorsDao. search reads only lightweight columns and filters rows in Java
 * rather than in SQL.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.StringUtils;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapIndoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapIndoorPointsDao implements IMapIndoorPointsDao {

    /**
     * Read only by insertPoint for its insert and update. The queries pass the application context
     * to DatabaseProvider and never use this field.
     */
    private SQLiteDatabase database;

    public MapIndoorPointsDao(SQLiteDatabase database) {
        this.database = database;
    }

    public MapIndoorPointsDao(){

    }

    /**
     * Works as an upsert: if the insert throws for any reason, the same values are written as an
     * update to the row matching the point's object_id with the given buildingID and floorID.
     * Those two IDs come from the arguments, not from the entity. An exception from the update is
     * not caught.
     */
    @Override
    public void insertPoint(Long buildingID, Long floorID, MapIndoorPoint entity) {
        ContentValues contentValues = entityToContentValues(buildingID, floorID, entity);

        try {
            DatabaseProvider.insert(
                    SmartPEFApplication.getAppContext(),
                    database,
                    "indoor_points",
                    contentValues
            );
        }catch (Exception e){

            //Pokud není povedeno vložit bod, tak jej aktualizujeme
            String selection = "object_id = '" + entity.getId()+ "' AND " +
                    "building_id = '" + buildingID + "' AND " +
                    "floor_id = '" + floorID + "'";

            // The IDs are inlined as quoted literals, so object 12 in building 3, floor 1 gives
            // object_id = '12' AND building_id = '3' AND floor_id = '1'.
            DatabaseProvider.update(
                    SmartPEFApplication.getAppContext(),
                    database,
                    "indoor_points",
                    contentValues,
                    selection,
                    null
            );
        }
    }

    /**
     * Returns the points of one floor of one building, each deserialized from JSON and linked to
     * its Building and BuildingFloor. The list is empty when nothing matches or the cursor is
     * null.
     */
    @Override
    public List<MapIndoorPoint> getFloorPoints(Long buildingID, Long floorID){

        List<MapIndoorPoint> indoorPoints = new ArrayList<>();

        String selection = "building_id = '" + buildingID + "' AND " +
                "floor_id = '" + floorID + "'";

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_points",
                null,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor != null){

            while (cursor.moveToNext()){
                indoorPoints.add(cursorToEntity(cursor));
            }

            if (indoorPoints.size() > 0){
                initPointsBuildingsAndFloors(indoorPoints);
            }
        }

        CursorUtils.closeCursor(cursor);

        return indoorPoints;
    }

    /**
     * Same as getFloorPoints but with no selection, so the JSON of every row in the table is
     * parsed.
     */
    @Override
    public List<MapIndoorPoint> getAllPoints() {

        List<MapIndoorPoint> indoorPoints = new ArrayList<>();

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_points",
                null,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor != null){

            while (cursor.moveToNext()){
                indoorPoints.add(cursorToEntity(cursor));
            }

            if (indoorPoints.size() > 0){
                initPointsBuildingsAndFloors(indoorPoints);
            }
        }

        CursorUtils.closeCursor(cursor);

        return indoorPoints;
    }

    /**
     * Scans the whole table but reads only name, type, the IDs and the searchable flag. No JSON is
     * parsed, so results are plain MapIndoorPoint objects, even for departments.
     */
    @Override
    public List<MapIndoorPoint> search(String constrain) {

        List<MapIndoorPoint> indoorPoints = new ArrayList<>();

        String[] projection = new String[]{
                "type",
                "object_id",
                "building_id",
                "floor_id",
                "name",
                "searchable"
        };

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_points",
                projection,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            while (cursor.moveToNext()) {

                // A row is kept when its searchable flag is set and either its non-null name or
                // the text MapObjectTypes.getTypeBasedOnString gives for its type contains
                // constrain, each after convertIntoSearchableString. Because && binds tighter than
                // ||, a row with a null name can still match by type. constrain is compared
                // unchanged, so callers must supply it in the form convertIntoSearchableString
                // produces.
                MapIndoorPoint item = searchCursorToEntity(cursor);

                //Dojde k filtracii objektů, které algoritmus uzná za vyhledávatelné
                if (item.isSearchable() &&
                        (item.getName() != null &&
                                StringUtils.convertIntoSearchableString(item.getName())
                                .contains(constrain) ||
                        StringUtils.convertIntoSearchableString(MapObjectTypes.getTypeBasedOnString(
                                SmartPEFApplication.getAppContext(),
                                item.getType()
                        ))
                                .contains(constrain))) {
                    indoorPoints.add(item);
                }
            }

            //Dojde k inicializaci parentů budov a pater
            if (indoorPoints.size() > 0){
                initPointsBuildingsAndFloors(indoorPoints);
            }
        }

        CursorUtils.closeCursor(cursor);

        return indoorPoints;
    }

    /**
     * Selects one type across every floor of one building. type is bound as an argument, while
     * buildingID is inlined. String.valueOf turns a null type into the text null, which matches
     * only rows that store that literal word.
     */
    @Override
    public List<MapIndoorPoint> getPointsBasedOnType(String type, Long buildingID){

        List<MapIndoorPoint> indoorPoints = new ArrayList<>();


        String selection = "building_id = '" + buildingID + "' AND " +
                "type = ?";


        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_points",
                null,
                selection,
                new String[]{String.valueOf(type)},
                null,
                null,
                null
        );

        if (cursor != null){

            while (cursor.moveToNext()){
                indoorPoints.add(cursorToEntity(cursor));
            }

            if (indoorPoints.size() > 0){
                initPointsBuildingsAndFloors(indoorPoints);
            }
        }

        CursorUtils.closeCursor(cursor);

        return indoorPoints;
    }

    /**
     * Matches on object_id alone and keeps only the first row. If insertPoint stored the same
     * object_id under several building/floor pairs, row order decides which one is returned.
     * Returns null when no row matches.
     */
    @Override
    public MapIndoorPoint getPoint(Long pointID) {

        MapIndoorPoint item = null;

        String selection = "object_id = '" + pointID + "'";


        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_points",
                null,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor != null){
            if (cursor.moveToNext()){
                item = cursorToEntity(cursor);
            }

            if (item != null){
                initPointBuildingsAndFloors(item);
            }
        }

        CursorUtils.closeCursor(cursor);

        return item;
    }

    /**
     * Fetches each distinct building, and each distinct building/floor pair, once per call, and
     * hands points that share a key the same instance. Floor keys join both IDs, so building 3,
     * floor 1 gives "3_1" and equal floor IDs in different buildings stay apart. A null lookup
     * result is cached too, because containsKey is true after putting null.
     */
    private void initPointsBuildingsAndFloors(List<MapIndoorPoint> indoorPoints) {

        HashMap<Long, Building> buildings = new HashMap<>();
        HashMap<String, BuildingFloor> floors = new HashMap<>();

        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        for (MapIndoorPoint item:
                indoorPoints) {
            if (!buildings.containsKey(item.getBuildingID())){
                buildings.put(item.getBuildingID(), mapBuildingsDao.getBuildingWithoutPoints(item.getBuildingID()));
            }

            item.setBuilding(buildings.get(item.getBuildingID()));

            String floorKey = item.getBuildingID() + "_" + item.getFloorID();
            if (!floors.containsKey(floorKey)){
                floors.put(floorKey, mapFloorsDao.getFloorWithoutPoints(
                        item.getBuildingID(), item.getFloorID()
                ));
            }

            item.setBuildingFloor(floors.get(floorKey));

        }

    }

    private void initPointBuildingsAndFloors(MapIndoorPoint item){
        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        item.setBuilding(mapBuildingsDao.getBuildingWithoutPoints(item.getBuildingID()));
        item.setBuildingFloor(mapFloorsDao.getFloorWithoutPoints(item.getBuildingID(), item.getFloorID()));
    }

    /**
     * Fills the given entity in place. It reloads the stored row by the entity's id, then copies
     * that row's building and floor IDs, plus freshly fetched Building and BuildingFloor objects,
     * onto the entity. The id must match a stored row, because the getPoint result is used without
     * a null check.
     */
    public void getPointBuildingsAndFloors(MapIndoorPoint entity){
        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        MapIndoorPoint item = getPoint(entity.getId());

        entity.setBuilding(mapBuildingsDao.getBuildingWithoutPoints(item.getBuildingID()));
        entity.setBuildingID(item.getBuildingID());
        entity.setBuildingFloor(mapFloorsDao.getFloorWithoutPoints(item.getBuildingID(), item.getFloorID()));
        entity.setFloorID(item.getFloorID());
    }

    /**
     * Needs a cursor that has the type, json, floor_id and building_id columns. type must be
     * non-null because jsonToPoint calls equals on it. The IDs are set after deserializing, so the
     * columns override any values held in the JSON.
     */
    @Override
    public MapIndoorPoint cursorToEntity(Cursor cursor) {

        String type = cursor.getString(cursor.getColumnIndex("type"));

        MapIndoorPoint item = jsonToPoint(
                cursor.getString(cursor.getColumnIndex("json")),
                type);

        item.setFloorID(cursor.getLong(cursor.getColumnIndex("floor_id")));
        item.setBuildingID(cursor.getLong(cursor.getColumnIndex("building_id")));

        return item;
    }

    /**
     * searchable is set only when the column is exactly 1; any other value leaves it as the
     * constructor made it.
     */
    public MapIndoorPoint searchCursorToEntity(Cursor cursor) {

        MapIndoorPoint item = new MapIndoorPoint();

        item.setName(cursor.getString(cursor.getColumnIndex("name")));
        item.setType(cursor.getString(cursor.getColumnIndex("type")));
        item.setId(cursor.getLong(cursor.getColumnIndex("object_id")));
        item.setBuildingID(cursor.getLong(cursor.getColumnIndex("building_id")));
        item.setFloorID(cursor.getLong(cursor.getColumnIndex("floor_id")));

        if (cursor.getInt(cursor.getColumnIndex("searchable")) == 1) {
            item.setSearchable(true);
        }

        return item;
    }

    /**
     * name_search is the name lowercased in the default locale with accents stripped, so "Učebna"
     * becomes "ucebna"; it is null for a null name. searchable is stored as 1 or 0 for
     * searchCursorToEntity, and json holds the whole entity for cursorToEntity.
     */
    public ContentValues entityToContentValues(Long buildingID, Long floorID, MapIndoorPoint entity) {

        ContentValues values = new ContentValues();

        values.put("building_id", buildingID);
        values.put("floor_id", floorID);
        values.put("object_id", entity.getId());
        values.put("name", entity.getName());

        String search = null;
        if (entity.getName() != null) {
            search = org.apache.commons.lang3.StringUtils.stripAccents(entity.getName().toLowerCase());
        }

        values.put("name_search", search);

        values.put("type", entity.getType());

        if (entity.isSearchable()) {
            values.put("searchable", 1);
        } else {
            values.put("searchable", 0);
        }

        values.put("json", pointToJSON(entity));

        return values;
    }

    /**
     * Method that serialize the indoor point into the JSON string
     *
     * @param point Indoor point that we will serialize into String
     *
     * @return serialized indoor point in JSON string
     */
    private String pointToJSON(MapIndoorPoint point){
        // Gson.toJson(Object) serializes by the runtime class, so fields of subclasses such as
        // MapDepartment are written too.
        Gson gson = new Gson();

        return gson.toJson(point);
    }

    /**
     * Metoda, která deserializuje data z JSONu na základě typu
     *
     * @param json JSON dokument obsahující data pro deserializaci
     *
     * @param type Typ bodu, podle kterého se zvolí třída pro deserializaci
     *
     * @return Vrací bod odpovídajícího typu
     * */
    private MapIndoorPoint jsonToPoint(String json, String type){

        Gson gson = new Gson();

        MapIndoorPoint point = null;

        // Only the type "department" yields a MapDepartment. Any other type is read as a base
        // MapIndoorPoint, and Gson ignores JSON fields that class lacks.
        if (type.equals("department")){
            point = gson.fromJson(json, new TypeToken<MapDepartment>() {}.getType());
        }else {
            point = gson.fromJson(json, new TypeToken<MapIndoorPoint>() {}.getType());
        }

        return point;
    }

}
