/*
 * Integer codes for search result categories; people, places, stops, food and toilets use small
 * values, while map geometry kinds use 1001 to 1003, with indoor point before outdoor, the reverse
 * of MapObjectGroupConstants.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

public class MapSearchObjectTypesConstants {
    public static final int PERSON = 1;
    public static final int CLASSROOM_AND_LABORATORY = 2;
    public static final int OFFICE = 3;
    public static final int DEPARTMENT = 4;
    public static final int BUILDING = 5;
    public static final int BUS_STOP = 6;
    public static final int FOOD = 7;
    public static final int TOILET_MALE = 9;
    public static final int TOILET_FEMALE = 10;
    public static final int TOILET_HANDICAPPED = 11;
    public static final int MAP_INDOOR_POINT = 1001;
    public static final int MAP_OUTDOOR_POINT = 1002;
    public static final int MAP_INDOOR_POLYGON = 1003;
}
