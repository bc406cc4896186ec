/*
 * String keys for the values that map screens pass through an Intent, plus integer codes for the
 * kind of map object carried; the class holds no state or logic.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

/**
 * Constants for Intent arguments on Map module
 */
public class MapIntentConstants {

    public static final String BUILDING_CENTROID_LAT = "building_centroid_lat";
    public static final String BUILDING_CENTROID_LON = "building_centroid_lon";
    public static final String BUILDING_ID = "building_id";
    /**
     * Holds the text "zoom_level", the same text as
     * MapSharedPreferencesConstants.MAP_SP_ZOOM_LEVEL.
     */
    public static final String ZOOM_LEVEL = "zoom_level";

    public static final String INTENT_OBJECT_ID = "object_id";
    public static final String INTENT_OBJECT_NAME = "object_name";
    public static final String INTENT_PERSON_ID = "person_id";
    public static final String INTENT_DEPARTMENT_CODE = "department_code";
    public static final String INTENT_OBJECT_TYPE = "object_type";
    public static final String OFFICE_PERSON_MAP = "timetable_person";
    public static final String INTENT_OBJECT = "object";

    /**
     * These codes 1 to 3 have the same values as OUTDOOR_POINT, INDOOR_POINT and INDOOR_POLYGON in
     * MapObjectGroupConstants.
     */
    public static final int OBJECT_TYPE_OUTDOOR_POINT = 1;
    public static final int OBJECT_TYPE_INDOOR_POINT = 2;
    public static final int OBJECT_TYPE_INDOOR_POLYGON = 3;
}
