/*
 * Stores indoor map polygons in the indoor_polygons table and reads them back as MapIndoorPolygon
 * objects, in the same pattern as the point DAO. insertPolygon flattens a polygon into columns
 * plus a Gson JSON copy serialized by its runtime class, and updates the matching row when the
 * insert throws. Full reads rebuild each polygon from that JSON, choosing MapOffice, MapClassroom
 * or the base class by the type column. Most of them then attach Building and BuildingFloor
 * objects from MapBuildingsDao and MapFloorsDao. search reads only lightweight columns of one
 * building and filters them in Java.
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
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapIndoorPolygonsDao;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapClassroom;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOffice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapIndoorPolygonsDao implements IMapIndoorPolygonsDao {

    /**
     * Read only by insertPolygon. The queries go through DatabaseProvider with the application
     * context instead of this field.
     */
    private SQLiteDatabase database;

    public MapIndoorPolygonsDao(SQLiteDatabase database) {
        this.database = database;
    }

    public MapIndoorPolygonsDao() {

    }

    /**
     * Works as an upsert: if the insert throws for any reason, the same values update the row
     * matching the polygon's object_id with the given buildingID and floorID. Those two IDs come
     * from the arguments, not from the entity. An exception from the update propagates.
     */
    @Override
    public void insertPolygon(Long buildingID, Long floorID, MapIndoorPolygon entity) {

        ContentValues contentValues = entityToContentValues(buildingID, floorID, entity);

        try {
            DatabaseProvider.insert(
                    SmartPEFApplication.getAppContext(),
                    database,
                    "indoor_polygons",
                    contentValues
            );
        } catch (Exception e) {

            //Pokud se nepovedlo vložit polygon, tak jej aktualizujeme
            String selection = "object_id = '" + entity.getId() + "' AND " +
                    "building_id = '" + buildingID + "' AND " +
                    "floor_id = '" + floorID + "'";

            // The IDs are inlined as quoted literals, so polygon 7 in building 2, floor 0 gives
            // object_id = '7' AND building_id = '2' AND floor_id = '0'.
            DatabaseProvider.update(
                    SmartPEFApplication.getAppContext(),
                    database,
                    "indoor_polygons",
                    contentValues,
                    selection,
                    null
            );
        }

    }

    /**
     * Returns one floor's polygons without calling initPolygonsBuildingsAndFloors, unlike the
     * other reads. This method therefore sets only the building and floor IDs taken from the
     * columns. The list is empty when nothing matches or the cursor is null.
     */
    @Override
    public List<MapIndoorPolygon> getFloorPolygons(Long buildingID, Long floorID) {

        List<MapIndoorPolygon> polygons = new ArrayList<>();

        String selection = "building_id = '" + buildingID + "' AND " +
                "floor_id = '" + floorID + "'";

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_polygons",
                null,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            while (cursor.moveToNext()) {
                polygons.add(cursorToEntity(cursor));
            }
        }

        CursorUtils.closeCursor(cursor);

        return polygons;
    }

    /**
     * Loads every row, parses its JSON, and then attaches buildings and floors to all results in
     * one batch.
     */
    @Override
    public List<MapIndoorPolygon> getAllPolygons() {

        List<MapIndoorPolygon> polygons = new ArrayList<>();

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_polygons",
                null,
                null,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            while (cursor.moveToNext()) {
                polygons.add(cursorToEntity(cursor));
            }

            if (polygons.size() > 0){
                initPolygonsBuildingsAndFloors(polygons);
            }
        }

        CursorUtils.closeCursor(cursor);

        return polygons;
    }

    /**
     * Restricts rows to one building in SQL, then filters them in Java. buildingID is inlined
     * unquoted, so building 3 gives building_id=3, and a null buildingID gives building_id=null,
     * which no SQL comparison satisfies, so the result is empty. Only lightweight columns are
     * read, so results are plain MapIndoorPolygon objects even for offices and classrooms.
     */
    @Override
    public List<MapIndoorPolygon> search(String constraint, Long buildingID) {

        List<MapIndoorPolygon> polygons = new ArrayList<>();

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
                "indoor_polygons",
                projection,
                "building_id=" + buildingID,
                null,
                null,
                null,
                null
        );

        if (cursor != null) {

            while (cursor.moveToNext()) {

                // A row is kept when it is searchable and either its non-null name or the text
                // MapObjectTypes.getTypeBasedOnString gives for its type contains constraint, each
                // after convertIntoSearchableString. Because && binds tighter than ||, a null name
                // can still match by type. constraint itself is not normalized here.
                MapIndoorPolygon item = searchCursorToEntity(cursor);

                //Dojde k filtracii objektů, které algoritmus uzná za vyhledávatelné
                if (item.isSearchable() &&
                        (item.getName() != null &&
                                StringUtils.convertIntoSearchableString(item.getName())
                                        .contains(constraint) ||
                        StringUtils.convertIntoSearchableString(MapObjectTypes.getTypeBasedOnString(
                                SmartPEFApplication.getAppContext(),
                                item.getType()
                        ))
                                .contains(constraint))) {
                    polygons.add(item);
                }
            }

            //Dojde k inicializaci parentů budov a pater
            if (polygons.size() > 0){
                initPolygonsBuildingsAndFloors(polygons);
            }
        }

        CursorUtils.closeCursor(cursor);

        return polygons;
    }

    /**
     * Selects one type across all floors of one building. type is bound as an argument, while
     * buildingID is inlined. String.valueOf makes a null type the literal text null.
     */
    @Override
    public List<MapIndoorPolygon> getPolygonsBasedOnType(String type, Long buildingID){

        List<MapIndoorPolygon> indoorPolygons = new ArrayList<>();

        String selection = "building_id = '" + buildingID + "' AND " +
                "type = ?";

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_polygons",
                null,
                selection,
                new String[]{String.valueOf(type)},
                null,
                null,
                null
        );

        if (cursor != null){

            while (cursor.moveToNext()){
                indoorPolygons.add(cursorToEntity(cursor));
            }

            if (indoorPolygons.size() > 0){
                initPolygonsBuildingsAndFloors(indoorPolygons);
            }
        }

        CursorUtils.closeCursor(cursor);

        return indoorPolygons;
    }

    /**
     * Matches on object_id alone and takes only the first row, so an object_id stored under
     * several building/floor pairs yields whichever row comes first. Returns null when no row
     * matches.
     */
    @Override
    public MapIndoorPolygon getPolygon(Long objectID) {

        MapIndoorPolygon polygon = null;

        String selection ="object_id = '" + objectID + "'";

        Cursor cursor = DatabaseProvider.query(
                SmartPEFApplication.getAppContext(),
                "indoor_polygons",
                null,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor != null){

            if (cursor.moveToNext()){
                polygon = cursorToEntity(cursor);
            }

            if (polygon != null){
                initPolygonBuildingsAndFloors(polygon);
            }
        }

        CursorUtils.closeCursor(cursor);

        return polygon;
    }

    /**
     * Attaches Building and BuildingFloor to a single polygon, looking both up by the polygon's
     * own building and floor IDs. Used by getPolygon.
     */
    private void initPolygonBuildingsAndFloors(MapIndoorPolygon polygon){
        HashMap<Long, Building> buildings = new HashMap<>();
        HashMap<Long, BuildingFloor> floors = new HashMap<>();

        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        if (!buildings.containsKey(polygon.getBuildingID())) {
            buildings.put(polygon.getBuildingID(),
                    mapBuildingsDao.getBuildingWithoutPoints(polygon.getBuildingID()));
        }

        polygon.setBuilding(buildings.get(polygon.getBuildingID()));

        if (!floors.containsKey(polygon.getFloorID())) {
            floors.put(polygon.getFloorID(), mapFloorsDao.getFloorWithoutPoints(
                    polygon.getBuildingID(), polygon.getFloorID()
            ));
        }

        polygon.setBuildingFloor(floors.get(polygon.getFloorID()));
    }

    /**
     * Fetches each distinct building, and each distinct building/floor pair, once per call, and
     * gives polygons that share a key the same instance. Floor keys combine both IDs, so building
     * 3, floor 1 gives "3_1" and keeps equal floor IDs of different buildings apart. Null lookup
     * results are cached as well, since containsKey is true after putting null.
     */
    private void initPolygonsBuildingsAndFloors(List<MapIndoorPolygon> polygons) {

        HashMap<Long, Building> buildings = new HashMap<>();
        HashMap<String, BuildingFloor> floors = new HashMap<>();

        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        for (MapIndoorPolygon polygon :
                polygons) {
            if (!buildings.containsKey(polygon.getBuildingID())) {
                buildings.put(polygon.getBuildingID(), mapBuildingsDao.getBuildingWithoutPoints(
                        polygon.getBuildingID())
                );
            }

            polygon.setBuilding(buildings.get(polygon.getBuildingID()));

            String floorKey = polygon.getBuildingID() + "_" + polygon.getFloorID();
            if (!floors.containsKey(floorKey)) {
                floors.put(floorKey, mapFloorsDao.getFloorWithoutPoints(
                        polygon.getBuildingID(), polygon.getFloorID()
                ));
            }

            polygon.setBuildingFloor(floors.get(floorKey));

        }
    }

    /**
     * Fills the given entity in place from its stored row: the building and floor IDs are copied
     * over, and Building and BuildingFloor are fetched afresh. The entity's id must match a stored
     * row, because the getPolygon result is dereferenced without a null check.
     */
    public void getPolygonBuildingsAndFloor(MapIndoorPolygon entity){

        MapBuildingsDao mapBuildingsDao = new MapBuildingsDao();
        MapFloorsDao mapFloorsDao = new MapFloorsDao();

        MapIndoorPolygon item = getPolygon(entity.getId());

        entity.setBuilding(mapBuildingsDao.getBuildingWithoutPoints(item.getBuildingID()));
        entity.setBuildingID(item.getBuildingID());
        entity.setBuildingFloor(mapFloorsDao.getFloorWithoutPoints(item.getBuildingID(), item.getFloorID()));
        entity.setFloorID(item.getFloorID());
    }

    /**
     * Metoda převede kurzor na polygon
     */
    @Override
    public MapIndoorPolygon cursorToEntity(Cursor cursor) {

        // type must be non-null because jsonToPolygon calls equals on it. Building and floor IDs
        // are applied after deserializing, so the column values win over anything in the JSON.
        String type = cursor.getString(cursor.getColumnIndex("type"));

        MapIndoorPolygon item = jsonToPolygon(
                cursor.getString(cursor.getColumnIndex("json")),
                type);

        item.setBuildingID(cursor.getLong(cursor.getColumnIndex("building_id")));
        item.setFloorID(cursor.getLong(cursor.getColumnIndex("floor_id")));

        return item;
    }

    /**
     * Reads only the search projection, with no JSON. searchable becomes true only when the column
     * is exactly 1; otherwise it keeps the constructor's value.
     */
    public MapIndoorPolygon searchCursorToEntity(Cursor cursor) {

        MapIndoorPolygon item = new MapIndoorPolygon();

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
     * becomes "ucebna"; it is null when the name is null. searchable is written as 1 or 0, the
     * form searchCursorToEntity reads, and json carries the full polygon for cursorToEntity.
     */
    public ContentValues entityToContentValues(Long buildingID, Long floorID, MapIndoorPolygon entity) {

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
        values.put("json", polygonToJSON(entity));

        if (entity.isSearchable()) {
            values.put("searchable", 1);
        } else {
            values.put("searchable", 0);
        }

        return values;
    }

    /**
     * Metoda která serializuje polygon do JSON stringu
     *
     * @param polygon Polygon, který chceme serializovat do stringu
     *
     * @return String serializovaný polygon ve stringu
     */
    private String polygonToJSON(MapIndoorPolygon polygon){
        // Passing the runtime class makes Gson write the fields of subclasses such as MapOffice
        // and MapClassroom, so jsonToPolygon can restore them.
        Gson gson = new Gson();

        return gson.toJson(polygon, polygon.getClass());
    }

    /**
     * Metoda, která deserializuje data z JSONu na základě typu
     *
     * @param json JSON dokument obsahující data pro deserializaci
     *
     * @param type Typ polygonu, podle kterého se zvolí třída pro deserializaci
     *
     * @return Vrací polygon odpovídajícího typu
     * */
    private MapIndoorPolygon jsonToPolygon(String json, String type){

        Gson gson = new Gson();

        MapIndoorPolygon polygon = null;

        // "office" maps to MapOffice and "classroom_and_laboratory" to MapClassroom. Every other
        // type reads as a base MapIndoorPolygon, and Gson ignores JSON fields that class lacks.
        if (type.equals("office")){
            polygon = gson.fromJson(json, new TypeToken<MapOffice>(){}.getType());
        }else if (type.equals("classroom_and_laboratory")){
            polygon = gson.fromJson(json, new TypeToken<MapClassroom>(){}.getType());
        }else {
            polygon = gson.fromJson(json, new TypeToken<MapIndoorPolygon>() {}.getType());
        }

        return polygon;
    }

}
