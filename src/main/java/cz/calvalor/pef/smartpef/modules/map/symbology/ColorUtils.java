/*
 * Maps feature type strings to Android color resource ids for the map's polygons, point icons and
 * search results. getPolygonColorBasedOnType and getIconColorBasedOnType are separate lookups that
 * return null for unlisted types, so each caller picks its own fallback. Search results first go
 * through a category code from getSearchResultType into a lazily built static map. If there is no
 * category, they fall back to the icon lookup, then the polygon lookup, then black. Every value
 * handed out is a resource id, not a resolved ARGB color, so callers must resolve it with a
 * Context.
 */
package cz.calvalor.pef.smartpef.modules.map.symbology;

import cz.calvalor.pef.smartpef.R;

import java.util.HashMap;

public class ColorUtils {
    /**
     * Returns the fill color resource id for a polygon of the given type, matching by exact,
     * case-sensitive equals checks in a chain. Several types reuse another type's color:
     * "balcony", "shower" and "workshop" all give room_p, "hall", "lobby" and "ramp" give floor_p,
     * and "bathroom" gives toilet_p.
     */
    public static Integer getPolygonColorBasedOnType(String type) {

        // A missing type still gets a color; only non-null types that match no branch yield null.
        if (type == null) return R.color.defaultRoomColor;

        else if (type.equals("office")) return R.color.office_p;
        else if (type.equals("garden")) return R.color.emergency_stairs_p;
        else if (type.equals("floor")) return R.color.floor_p;
        else if (type.equals("emergency_floor")) return R.color.emergency_floor_p;
        else if (type.equals("emergency_stairs")) return R.color.emergency_stairs_p;
        else if (type.equals("utility_room")) return R.color.utility_room_p;
        else if (type.equals("boardroom")) return R.color.boardroom_p;
        else if (type.equals("elevator")) return R.color.elevator_p;
        else if (type.equals("room")) return R.color.room_p;
        else if (type.equals("stairs")) return R.color.stairs_p;
        else if (type.equals("toilet")) return R.color.toilet_p;
        else if (type.equals("toilet_male")) return R.color.toilet_male_p;
        else if (type.equals("toilet_female")) return R.color.toilet_female_p;
        else if (type.equals("toilet_handicapped")) return R.color.toilet_handicapped_p;
        else if (type.equals("kitchen")) return R.color.kitchen_p;
        else if (type.equals("outline")) return R.color.outlineFillColor;
        else if (type.equals("garage")) return R.color.garage_p;
        else if (type.equals("terrace")) return R.color.terrace_p;
        else if (type.equals("study_room")) return R.color.study_room_p;
        else if (type.equals("bistro")) return R.color.bistro_p;
        else if (type.equals("classroom_and_laboratory")) return R.color.classroom_and_laboratory_p;

        else if (type.equals("wall")) return R.color.wall_p;
        else if (type.equals("empty")) return R.color.empty_p;
        else if (type.equals("walk")) return R.color.walk_p;
        else if (type.equals("ground")) return R.color.ground_p;
        else if (type.equals("gatehouse")) return R.color.gatehouse_p;
        else if (type.equals("engine_room")) return R.color.engine_room_p;
        else if (type.equals("storage")) return R.color.storage_p;
        else if (type.equals("shaft")) return R.color.shaft_p;
        else if (type.equals("archive")) return R.color.archive_p;
        else if (type.equals("library")) return R.color.library_p;
        else if (type.equals("coatroom")) return R.color.coatroom_p;
        else if (type.equals("publishing_house")) return R.color.publishing_house_p;
        else if (type.equals("bistro")) return R.color.bistro_p;
        else if (type.equals("gatehouse")) return R.color.gatehouse_p;
        else if (type.equals("library")) return R.color.library_p;
        else if (type.equals("department")) return R.color.department_p;
        else if (type.equals("base")) return R.color.outlineFillColor;
        else if (type.equals("balcony")) return R.color.room_p;
        else if (type.equals("daily_room")) return R.color.room_p;
        else if (type.equals("dining_room")) return R.color.room_p;
        else if (type.equals("dish_washing_room")) return R.color.room_p;
        else if (type.equals("english_backyard")) return R.color.english_backyard;
        else if (type.equals("food_serving")) return R.color.room_p;
        else if (type.equals("food_storage")) return R.color.room_p;
        else if (type.equals("ramp")) return R.color.floor_p;
        else if (type.equals("substation")) return R.color.room_p;
        else if (type.equals("garbage")) return R.color.room_p;
        else if (type.equals("hall")) return R.color.floor_p;
        else if (type.equals("preparatory")) return R.color.room_p;
        else if (type.equals("lobby")) return R.color.floor_p;
        else if (type.equals("workshop")) return R.color.room_p;
        else if (type.equals("cultural_spaces")) return R.color.room_p;
        else if (type.equals("regulatory_station")) return R.color.room_p;
        else if (type.equals("representative_space")) return R.color.room_p;
        else if (type.equals("not_used")) return R.color.room_p;
        else if (type.equals("takings")) return R.color.room_p;
        else if (type.equals("shower")) return R.color.room_p;
        else if (type.equals("bathroom")) return R.color.toilet_p;
        else if (type.equals("server_room")) return R.color.server_room_p;
        else if (type.equals("wine_shop")) return R.color.wine_shop_p;


        // Unlisted types end here, e.g. "Office" with a capital letter. PolygonSymbologyUtil turns
        // this null into black, and getSearchResultColor into its last fallback.
        return null;
    }

    /**
     * Returns the color resource id used to tint a point marker for the given type, again by exact
     * string matching. The key set differs from the polygon lookup: it adds point-only types such
     * as "parking", "locker" or "copier" and lacks types such as "toilet" or "floor", for which it
     * returns null.
     */
    public static Integer getIconColorBasedOnType(String type) {

        // The same id serves both a null type and the explicit "default" type.
        Integer defaultColor = R.color.defaultRoomColor;

        if (type == null) return defaultColor;

        else if (type.equals("office"))
            return R.color.office;
        else if (type.equals("garden"))
            return R.color.garden;
        else if (type.equals("emergency_stairs"))
            return R.color.emergency_stairs;
        else if (type.equals("utility_room"))
            return R.color.utility_room;
        else if (type.equals("boardroom"))
            return R.color.boardroom;
        else if (type.equals("elevator"))
            return R.color.elevator;
        else if (type.equals("room"))
            return R.color.room;
        else if (type.equals("stairs"))
            return R.color.stairs;
        else if (type.equals("toilet_male"))
            return R.color.toilet_male;
        else if (type.equals("toilet_female"))
            return R.color.toilet_female;
        else if (type.equals("toilet_handicapped"))
            return R.color.toilet_handicapped;
        else if (type.equals("kitchen"))
            return R.color.kitchen;
        else if (type.equals("outline"))
            return R.color.outlineFillColor;
        else if (type.equals("garage"))
            return R.color.garage;
        else if (type.equals("terrace"))
            return R.color.terrace;
        else if (type.equals("study_room"))
            return R.color.study_room;
        else if (type.equals("bistro"))
            return R.color.bistro;
        else if (type.equals("classroom_and_laboratory"))
            return R.color.classroom_and_laboratory;
        else if (type.equals("default"))
            return defaultColor;
        else if (type.equals("gatehouse"))
            return R.color.gatehouse;
        else if (type.equals("engine_room"))
            return R.color.engine_room;
        else if (type.equals("storage"))
            return R.color.storage;
        else if (type.equals("archive"))
            return R.color.archive;
        else if (type.equals("library"))
            return R.color.library;
        else if (type.equals("coatroom"))
            return R.color.coatroom;
        else if (type.equals("publishing_house"))
            return R.color.publishing_house;
        else if (type.equals("garbage"))
            return R.color.garbage;
        else if (type.equals("bistro"))
            return R.color.bistro;
        else if (type.equals("gatehouse"))
            return R.color.gatehouse;
        else if (type.equals("gate"))
            return R.color.gate;
        else if (type.equals("building"))
            return R.color.building;
        else if (type.equals("indoor_building"))
            return R.color.building;
        else if (type.equals("cafeteria"))
            return R.color.cafeteria;
        else if (type.equals("garden"))
            return R.color.garden;
        else if (type.equals("parking"))
            return R.color.parking;
        else if (type.equals("transportation_stop"))
            return R.color.transportation_stop;
        else if (type.equals("library"))
            return R.color.library;
        else if (type.equals("ticket_machine"))
            return R.color.ticket_machine;
        else if (type.equals("dormitory"))
            return R.color.dormitory;
        else if (type.equals("locker"))
            return R.color.locker;
        else if (type.equals("water_machine"))
            return R.color.water_machine;
        else if (type.equals("trashcan"))
            return R.color.trashcan;
        else if (type.equals("computer_kiosk"))
            return R.color.computer_kiosk;
        else if (type.equals("food_machine"))
            return R.color.food_machine;
        else if (type.equals("department"))
            return R.color.department;
        else if (type.equals("sink"))
            return R.color.sink;
        else if (type.equals("copier"))
            return R.color.copier;
        else if (type.equals("cafe_machine"))
            return R.color.cafe_machine;
        else if (type.equals("server_room"))
            return R.color.server_room;
        else if (type.equals("wine_shop"))
            return R.color.wine_shop;
        // PointSymbologyUtil replaces this null with black; getSearchResultColor tries the polygon
        // lookup next.
        return null;
    }

    /**
     * Lazily built cache from search result category codes 1 to 7 to color resource ids; it stays
     * null until the first call that needs it.
     */
    private static HashMap<Integer, Integer> colors;

    /**
     * Fills the cache on the first call and returns it; later calls find colors non-null and
     * return the same map without rebuilding it.
     */
    private static HashMap<Integer, Integer> createColorsMap() {
        if (colors == null) {
            colors = new HashMap<>();

            colors.put(1, R.color.person); //Person
            colors.put(2, R.color.classroom_and_laboratory); //Classroom
            colors.put(3, R.color.office); //Office
            colors.put(4, R.color.department); //Department
            colors.put(5, R.color.building); //Rectorate
            colors.put(6, R.color.transportation_stop); //Vehicle
            colors.put(7, R.color.colorMapFood); //Food
        }

        return colors;
    }

    /**
     * Returns the color resource id for a category code from createColorsMap, e.g. 7 gives
     * colorMapFood.
     */
    public static int getColor(int type) {
        // The map must exist before the lookup, so it is built here on first use.
        if (colors == null) {
            createColorsMap();
        }

        return colors.get(type);
    }

    /**
     * Picks the color resource id for a search result, falling back to black when nothing matches.
     * For example, "kitchen" is in category 7 and so gives colorMapFood, not the kitchen icon
     * color. "toilet_male" has no category and gives toilet_male from the icon lookup. "toilet" is
     * missing from both the category and icon lookups and gives toilet_p from the polygon lookup.
     */
    public static int getSearchResultColor(String type) {
        // The category step runs first, so a type with a category never reaches the icon or
        // polygon colors.
        Integer searchResultType = getSearchResultType(type);
        if (searchResultType != null) {
            if (colors == null) {
                createColorsMap();
            }

            return colors.get(searchResultType);
        }

        Integer color = getIconColorBasedOnType(type);
        // The polygon color is only a second fallback, so a type listed in both lookups, such as
        // "garage", gets its icon color garage, not garage_p.
        if (color == null) color = getPolygonColorBasedOnType(type);

        if (color != null) return color;

        // Reached only when neither lookup knows the type, e.g. a type string that appears in no
        // branch at all.
        return R.color.black;
    }

    /**
     * Maps a type to a search result category (key of the colors map), or null if it has none.
     */
    private static Integer getSearchResultType(String searchResultType) {
        Integer type;

        // Each branch assigns a key of the colors map, and several types share a code: "kitchen",
        // "bistro", "cafeteria", "water_machine", "food_machine" and "cafe_machine" all map to 7.
        // The argument must not be null, since equals is called on it directly.
        if (searchResultType.equals("office")) { //Office
            type = 3;
        } else if (searchResultType.equals("kitchen")) { //Food
            type = 7;
        } else if (searchResultType.equals("study_room")) { //Classroom
            type = 2;
        } else if (searchResultType.equals("bistro")) { //Food
            type = 7;
        } else if (searchResultType.equals("classroom_and_laboratory")) { //Classroom
            type = 2;
        } else if (searchResultType.equals("bistro")) { //Food
            type = 7;
        } else if (searchResultType.equals("building")) { //Rectorate
            type = 5;
        } else if (searchResultType.equals("indoor_building")) { //Rectorate
            type = 5;
        } else if (searchResultType.equals("cafeteria")) { //Food
            type = 7;
        } else if (searchResultType.equals("transportation_stop")) { //Vehicle
            type = 6;
        } else if (searchResultType.equals("dormitory")) { //Rectorate
            type = 5;
        } else if (searchResultType.equals("water_machine")) { //Food
            type = 7;
        } else if (searchResultType.equals("food_machine")) { //Food
            type = 7;
        } else if (searchResultType.equals("department")) { //Department
            type = 4;
        } else if (searchResultType.equals("cafe_machine")) { //Food
            type = 7;
        } else {
            // Types outside these categories, e.g. "toilet" or "garage", return null so
            // getSearchResultColor falls back to the per-type lookups.
            return null;
        }

        return type;
    }
}
