/*
 * Key names for saving map latitude, longitude and zoom level in SharedPreferences.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

public class MapSharedPreferencesConstants {
    public static final String MAP_SP_LATITUDE = "latitude";
    public static final String MAP_SP_LONGITUDE = "longitude";
    public static final String MAP_SP_ZOOM_LEVEL = "zoom_level";
}
