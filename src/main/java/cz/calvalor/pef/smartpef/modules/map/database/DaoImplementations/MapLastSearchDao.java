/*
 * Keeps a short history of recently picked map items in the map_search table, one row per object
 * id and type code, each with a timestamp. add either refreshes an existing row found by getItemID
 * or, after deleteLastItem trims the oldest row once the table holds SEARCH_RESULTS_LIMIT rows,
 * inserts a new one. getAllItems reads the rows newest first and resolves each stored id through
 * the outdoor point, indoor point, indoor polygon or people DAO chosen by its type code, so
 * callers get full map objects and persons back rather than raw ids.
 */
package cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils;
import cz.calvalor.pef.smartpef.data.database.CursorUtils;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.modules.map.database.DaoInterfaces.IMapLastSearchDao;
import cz.calvalor.pef.smartpef.modules.map.database.schema.IMapLastSearchSchema;
import cz.calvalor.pef.smartpef.modules.map.model.Person;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.search.MapSearchResult;

import java.util.ArrayList;
import java.util.List;

public class MapLastSearchDao implements IMapLastSearchDao, IMapLastSearchSchema {

    /**
     * Row count at which deleteLastItem removes the oldest entry before a new insert.
     */
    private static final int SEARCH_RESULTS_LIMIT = 5;

    private Context context;

    public MapLastSearchDao(Context context){
        this.context = context;
    }

    @Override
    public MapSearchResult cursorToEntity(Cursor cursor) {
        return null;
    }

    /**
     * A result of -1 from getItemID means the pair is not in the history yet, so the oldest row is
     * trimmed first and a new row is inserted. Otherwise the existing row is rewritten under its
     * own _id with a fresh timestamp, which moves it to the top of getAllItems without adding a
     * duplicate.
     */
    @Override
    public void add(Long itemId, int itemType) {
        long oldId = getItemID(itemType, itemId);
        if(oldId == -1){
            deleteLastItem();
            DatabaseProvider.insert(context, "map_search", searchItemToContentValues(itemId, itemType));
        }else{
            MapSearchResult searchResult = new MapSearchResult();
            searchResult.setID(oldId);
            update(oldId, itemId, itemType);
        }
    }

    /**
     * Matches the row by its _id and overwrites object_id, object_type and timestamp together.
     */
    @Override
    public void update(long oldId, Long newItemId, int itemType) {
        String[] args = new String[]{oldId +""};
        DatabaseProvider.update(context, "map_search", searchItemToContentValues(newItemId, itemType), "_id LIKE ?", args);
    }

    /**
     * Deletes by object_id, not by _id, so every history row holding that object id is removed,
     * whatever its type code.
     */
    @Override
    public void remove(long id) {
        String[] args = new String[]{id +""};
        DatabaseProvider.delete(context, "map_search", "object_id LIKE ?", args);
    }

    @Override
    public ContentValues entityToContentValues(MapSearchResult searchItem) {
        ContentValues values = new ContentValues();
        values.put("object_id", searchItem.getObjectID());
        values.put("object_type", searchItem.getObjectType());
        values.put("timestamp", DateAndTimeUtils.getCurrentDate());

        return values;
    }

    /**
     * Builds the full row used by both insert and update; the timestamp is always the current
     * date, and that column is what orders the history.
     */
    public ContentValues searchItemToContentValues(Long itemID, int itemType){
        ContentValues values = new ContentValues();
        values.put("object_id", itemID);
        values.put("object_type", itemType);
        values.put("timestamp", DateAndTimeUtils.getCurrentDate());

        return values;
    }

    @Override
    public ContentValues entityToUpdateContentValues(MapSearchResult searchItem) {
        ContentValues values = new ContentValues();
        values.put("timestamp", DateAndTimeUtils.getCurrentDate());

        return values;
    }

    /**
     * Type codes 1001, 1002 and 1003 resolve through the indoor point, outdoor point and indoor
     * polygon DAOs into a MapObject, and code 1 through MapPeopleDao into a Person. A row with any
     * other code, or whose object is no longer found, adds nothing, so the list can be shorter
     * than the table.
     */
    @Override
    public List<MapItem> getAllItems() {
        List<MapItem> itemList = new ArrayList<MapItem>();
        Cursor cursor = DatabaseProvider.query(context, "map_search", null, null, null, null, null, "timestamp DESC");

        while (cursor.moveToNext()){
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            Long itemId = cursor.getLong(cursor.getColumnIndex("object_id"));
            int itemType = cursor.getInt(cursor.getColumnIndex("object_type"));

            MapObject outdoorPoint = null;
            Person person = null;
            switch (itemType){
                case 1002:
                    MapOutdoorPointsDao outdoorPointsDao = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext());
                    outdoorPoint = outdoorPointsDao.getOutdoorPoint(itemId);
                    break;
                case 1001:
                    MapIndoorPointsDao indoorPointsDao = new MapIndoorPointsDao();
                    outdoorPoint = indoorPointsDao.getPoint(itemId);
                    break;
                case 1003:
                    MapIndoorPolygonsDao indoorPolygonsDao = new MapIndoorPolygonsDao();
                    outdoorPoint = indoorPolygonsDao.getPolygon(itemId);
                    break;
                case 1:
                    MapPeopleDao peopleDao = new MapPeopleDao(SmartPEFApplication.getAppContext());
                    person = peopleDao.getPerson(itemId);
                    break;
            }
            if(outdoorPoint != null){
                itemList.add(outdoorPoint);
            }
            if(person != null){
                itemList.add(person);
            }
        }

        // Closed only after the loop, since every row is read from this one cursor.
        CursorUtils.closeCursor(cursor);
        return itemList;
    }

    /**
     * Ascending timestamp order puts the oldest row first, so a single moveToNext lands on it.
     * Removal happens only when the count equals SEARCH_RESULTS_LIMIT exactly; with five rows, the
     * oldest object id is removed and the insert that follows in add brings the table back to
     * five.
     */
    @Override
    public void deleteLastItem() {
        Cursor cursor = DatabaseProvider.query(context, "map_search", null, null, null, null, null, "timestamp ASC");

        if(cursor != null){
            try {
                // when the limit is reached, the oldest entry is removed
                if(cursor.getCount() == SEARCH_RESULTS_LIMIT && cursor.moveToNext()){
                    long objectId = cursor.getLong(cursor.getColumnIndex("object_id"));
                    remove(objectId);
                }
            } catch (Throwable e) {
                CursorUtils.closeCursor(cursor);
                throw e;
            }
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Returns the _id of the first row matching both type code and object id, or -1 when none
     * matches; add relies on -1 to choose between insert and update.
     */
    @Override
    public long getItemID(int objectType, Long objectID){
        String selection = "object_type LIKE '" + objectType +"'"+
                " AND object_id LIKE '" + objectID +"'";
        Cursor cursor = DatabaseProvider.query(context, "map_search", null, selection, null, null, null, null);

        long id = -1;
        if(cursor.moveToNext()){
            id = cursor.getLong(cursor.getColumnIndex("_id"));
        }
        CursorUtils.closeCursor(cursor);
        return id;
    }
}
