/*
 * Numbers map object groups 1 to 7; the first three match the object type codes in
 * MapIntentConstants.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

public class MapObjectGroupConstants {
    public static final int OUTDOOR_POINT = 1;
    public static final int INDOOR_POINT = 2;
    public static final int INDOOR_POLYGON = 3;
    public static final int CLASSROOM_AND_LABORATORY = 4;
    public static final int OFFICE = 5;
    public static final int DEPARTMENT = 6;
    public static final int CLUSTER = 7;
}
