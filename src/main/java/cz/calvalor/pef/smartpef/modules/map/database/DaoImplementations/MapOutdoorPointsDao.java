/*
 * Stores and reads outdoor map points in the map_outdoor_points table, each row holding an object
 * id, name, type, clickable and searchable flags and one latitude/longitude pair.
 * entityToContentValues and cursorToEntity convert between a MapOutdoorPoint and a row. Every read
 * method queries through DatabaseProvider, maps each row with cursorToEntity and closes the cursor
 * afterwards. search filters in memory rather than in SQL, matching a point by its name or by its
 * type as mapped through MapObjectTypes.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.StringUtils;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapOutdoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.model.map.Location;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;

import java.util.ArrayList;
import java.util.List;

public class MapOutdoorPointsDao implements IMapOutdoorPointsDao {

    private Context context;
    private SQLiteDatabase database;


    public MapOutdoorPointsDao(Context context){
        this.context = context;
    }

    public MapOutdoorPointsDao(final Context context, final SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    /**
     * Works as an upsert: if the insert throws for any reason, the same values are written over
     * the row whose object_id equals the point's id.
     */
    @Override
    public void insertOutdoorPoints(MapOutdoorPoint uniMapOutdoorPoint){
        try {
            DatabaseProvider.insert(context, "map_outdoor_points", entityToContentValues(uniMapOutdoorPoint));
        } catch (Exception ex){
            String[] args = new String[]{String.valueOf(uniMapOutdoorPoint.getId())};
            DatabaseProvider.update(context, "map_outdoor_points", entityToContentValues(uniMapOutdoorPoint), "object_id LIKE ?", args );
        }
    }

    /**
     * Returns the first row matching the object id, or null when the cursor is null or has no
     * rows.
     */
    @Override
    public MapOutdoorPoint getOutdoorPoint(Long id) {
        String[] args = new String[]{String.valueOf(id)};
        Cursor cursor = DatabaseProvider.query(context, "map_outdoor_points", null, "object_id LIKE ?", args, null, null, null);
        MapOutdoorPoint uniMapOutdoorPoint = null;
        if(cursor != null && cursor.moveToNext()){
            uniMapOutdoorPoint = cursorToEntity(cursor);
        }
        CursorUtils.closeCursor(cursor);
        return uniMapOutdoorPoint;
    }

    @Override
    public List<MapOutdoorPoint> getOutdoorPoints() {
        List<MapOutdoorPoint> mapOutdoorPointList = new ArrayList<MapOutdoorPoint>();
        Cursor cursor = DatabaseProvider.query(context, "map_outdoor_points", null, null, null, null, null, "name ASC" );

        if(cursor != null){
            while (cursor.moveToNext()){
                mapOutdoorPointList.add(cursorToEntity(cursor));
            }
        }
        CursorUtils.closeCursor(cursor);
        return mapOutdoorPointList;
    }

    /**
     * Loads every point sorted by name and keeps only searchable ones. A point matches when its
     * normalized name contains value; when the name is null or does not match, its type is mapped
     * through MapObjectTypes, normalized and tested instead. value itself is not normalized here,
     * so a caller must pass it in the same normalized form for matches to be found.
     */
    @Override
    public List<MapOutdoorPoint> search(String value) {
        List<MapOutdoorPoint> mapOutdoorPointList = new ArrayList<MapOutdoorPoint>();
        Cursor cursor = DatabaseProvider.query(context, "map_outdoor_points", null, null, null, null, null, "name ASC" );

        if(cursor != null){
            while (cursor.moveToNext()){
                MapOutdoorPoint point = cursorToEntity(cursor);
                if(point.isSearchable()){
                    boolean parametersAreSatisfied = false;

                    if(point.getName() != null && StringUtils.convertIntoSearchableString(point.getName()).contains(value)){
                        parametersAreSatisfied = true;
                    } else {
                        String nonCzechType = MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(), point.getType());
                        if(StringUtils.convertIntoSearchableString(nonCzechType).contains(value)){
                            parametersAreSatisfied = true;
                        }
                    }

                    if(parametersAreSatisfied){
                        mapOutdoorPointList.add(point);
                    }
                }
            }
        }
        CursorUtils.closeCursor(cursor);
        return mapOutdoorPointList;
    }

    /**
     * Exact type match done in SQL; no sort order is given, so rows come back in whatever order
     * the query returns them.
     */
    @Override
    public List<MapOutdoorPoint> getOutdoorPointsBasedOnType(String type) {
        List<MapOutdoorPoint> mapOutdoorPointList = new ArrayList<MapOutdoorPoint>();
        String selection = "type = ?";
        String[] args = new String[]{type};
        Cursor cursor = DatabaseProvider.query(context, "map_outdoor_points", null, selection, args, null, null, null );

        if(cursor != null){
            while (cursor.moveToNext()){
                mapOutdoorPointList.add(cursorToEntity(cursor));
            }
        }
        CursorUtils.closeCursor(cursor);
        return mapOutdoorPointList;
    }

    /**
     * The two flags are set only when their column holds 1; any other value leaves the entity's
     * default. The single coordinate pair becomes a one-element position list, and
     * initializeObject runs last, after every field has been set.
     */
    @Override
    public MapOutdoorPoint cursorToEntity(Cursor cursor) {
        MapOutdoorPoint uniMapOutdoorPoint = new MapOutdoorPoint();

        uniMapOutdoorPoint.setId(cursor.getLong(cursor.getColumnIndex("object_id")));
        uniMapOutdoorPoint.setName(cursor.getString(cursor.getColumnIndex("name")));
        uniMapOutdoorPoint.setType(cursor.getString(cursor.getColumnIndex("type")));
        int isClicableInteger = cursor.getInt(cursor.getColumnIndex("clicable"));
        if(isClicableInteger == 1){
            uniMapOutdoorPoint.setClickable(true);
        }
        int isSearchableInteger = cursor.getInt(cursor.getColumnIndex("searchable"));
        if(isSearchableInteger == 1){
            uniMapOutdoorPoint.setSearchable(true);
        }

        double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        ArrayList<Location> points = new ArrayList<Location>();
        points.add(new Location(latitude, longitude));
        uniMapOutdoorPoint.setPointPosition(points);

        uniMapOutdoorPoint.initializeObject();

        return uniMapOutdoorPoint;
    }

    /**
     * Boolean flags are stored as 1 or 0, the form cursorToEntity reads back.
     */
    @Override
    public ContentValues entityToContentValues(MapOutdoorPoint uniMapOutdoorPoint) {
        ContentValues values = new ContentValues();

        values.put("object_id", uniMapOutdoorPoint.getId());
        values.put("name", uniMapOutdoorPoint.getName());
        if(uniMapOutdoorPoint.isClickable()){
            values.put("clicable", 1);
        }else {
            values.put("clicable", 0);
        }
        if(uniMapOutdoorPoint.isSearchable()){
            values.put("searchable", 1);
        }else {
            values.put("searchable", 0);
        }
        values.put("type", uniMapOutdoorPoint.getType());

        // Coordinates are written only when the position list holds exactly one Location; with
        // none or several, latitude and longitude are left out of the values entirely.
        if(uniMapOutdoorPoint.getPointPosition() != null && uniMapOutdoorPoint.getPointPosition().size() == 1){
            values.put("latitude", uniMapOutdoorPoint.getPointPosition().get(0).getLat());
            values.put("longitude", uniMapOutdoorPoint.getPointPosition().get(0).getLon());
        }

        return values;
    }

    @Override
    public ContentValues entityToUpdateContentValues(MapOutdoorPoint entity) {
        return null;
    }
}
