/*
 * Builds localized description strings for map objects. It joins the building and floor labels
 * from string resources with names taken from an indoor point, an indoor polygon or given
 * directly. For example, building A on floor 2 reads as "<building label>: A, <floor label>: 2".
 */
package cz.calvalor.pef.smartpef.modules.map.utils;

import android.content.Context;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;

public class MapLabelsUtils {

    public static String getIndoorPolygonDescription(Context context, MapIndoorPolygon mapIndoorPolygon) {
        // Returns null unless both the building and its floor are set, so callers must cope with a
        // missing description.
        if (mapIndoorPolygon.getBuilding() != null && mapIndoorPolygon.getBuildingFloor() != null) {
            return context.getString(R.string.map_building) + ": " + mapIndoorPolygon.getBuilding().getName() + ", " + context.getString(R.string.map_floor) + ": " + mapIndoorPolygon.getBuildingFloor().getName();
        }

        return null;
    }

    public static String getIndoorPointDescription(Context context, MapIndoorPoint mapIndoorPoint) {
        if (mapIndoorPoint.getBuilding() != null && mapIndoorPoint.getBuildingFloor() != null) {
            return context.getString(R.string.map_building) + ": " + mapIndoorPoint.getBuilding().getName() + ", " + context.getString(R.string.map_floor) + ": " + mapIndoorPoint.getBuildingFloor().getName();
        }

        return null;
    }

    /**
     * There are no null checks here, so a null name is appended as the text "null".
     */
    public static String getRoomDescription(Context context, String roomName, String buildingName, String floorName) {
        return roomName + ", " + context.getString(R.string.map_building) + ": " + buildingName + ", " + context.getString(R.string.map_floor) + ": " + floorName;
    }

}
