/*
 * Defines the lowercase type keys that map objects carry and turns each key into a localized label
 * for display. getTypeBasedOnString is a stateless lookup: a string switch compares the key
 * exactly, case by case, against these constants and, on a match, reads the paired string resource
 * through the given Context. Keys with no case, including any unknown text, fall through to an
 * empty string without touching the Context. Some keys share a label resource or read one whose
 * name differs from the constant, so the constant name alone does not tell which label appears.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

import android.content.Context;

import cz.calvalor.pef.smartpef.R;

/**
 * Object types on map
 */
public class MapObjectTypes {

    /**
     * Every value here is a compile-time constant, which the switch below needs for its case
     * labels; giving one a computed value, or giving two constants used as cases the same text,
     * stops the class from compiling.
     */
    public static final String ARCHIVE = "archive";
    public static final String BALCONY = "balcony";
    /**
     * No case below matches "base", so getTypeBasedOnString returns an empty string for it, the
     * same result as for an unknown key.
     */
    public static final String BASE = "base";
    public static final String BATHROOM = "bathroom";
    public static final String BISTRO = "bistro";
    public static final String BOARDROOM = "boardroom";
    public static final String BUILDING = "building";
    public static final String CAFETERIA = "cafeteria";
    public static final String CAFE_MACHINE = "cafe_machine";
    public static final String CLASSROOM_AND_LABORATORY = "classroom_and_laboratory";
    public static final String COATROOM = "coatroom";
    public static final String COMPUTER_KIOSK = "computer_kiosk";
    public static final String COPIER = "copier";
    /**
     * The stored text is "cultural_spaces", so a key of "cultural_places" matches nothing and
     * yields an empty string; lookups go by this value, not by the constant name.
     */
    public static final String CULTURAL_PLACES = "cultural_spaces";
    public static final String DAILY_ROOM = "daily_room";
    /**
     * The key "default" is an ordinary type with its own label resource, separate from the
     * switch's default branch that handles unmatched keys.
     */
    public static final String DEFAULT = "default";
    public static final String DEPARTMENT = "department";
    public static final String DINING_ROOM  = "dining_room";
    public static final String DISH_WASHING_ROOM = "dish_washing_room";
    public static final String DORMITORY = "dormitory";
    public static final String ELEVATOR = "elevator";
    /**
     * Like BASE, this key has no case in the switch, so it gets an empty label while
     * EMERGENCY_STAIRS gets a real one.
     */
    public static final String EMERGENCY_FLOOR = "emergency_floor";
    public static final String EMERGENCY_STAIRS = "emergency_stairs";
    /**
     * The "empty" key gets a localized label from map_type_empty, so a caller cannot treat an
     * empty returned string as meaning this type.
     */
    public static final String EMPTY = "empty";
    public static final String ENGINE_ROOM = "engine_room";
    public static final String ENGLISH_BACKYARD = "english_backyard";
    public static final String FLOOR = "floor";
    public static final String FOOD_MACHINE = "food_machine";
    public static final String FOOD_SERVING = "food_serving";
    public static final String FOOD_STORAGE = "food_storage";
    public static final String GARAGE = "garage";
    public static final String GARBAGE = "garbage";
    public static final String GARDEN = "garden";
    public static final String GATE = "gate";
    public static final String GATEHOUSE = "gatehouse";
    public static final String GROUND = "ground";
    public static final String HALL = "hall";
    /**
     * Labelled the same as BUILDING: both cases read map_type_building, so the two keys cannot be
     * told apart by their displayed text.
     */
    public static final String INDOOR_BUILDING = "indoor_building";
    public static final String KITCHEN = "kitchen";
    public static final String LIBRARY = "library";
    public static final String LOBBY = "lobby";
    public static final String LOCKER = "locker";
    public static final String NOT_USED = "not_used";
    public static final String OFFICE = "office";
    public static final String OUTLINE = "outline";
    public static final String PARKING = "parking";
    public static final String PIZZERIA = "pizzeria";
    public static final String PREPARATORY = "preparatory";
    public static final String PUBLISHING_HOUSE = "publishing_house";
    public static final String RAMP = "ramp";
    public static final String REGULATORY_STATION = "regulatory_station";
    public static final String REPRESENTATIVE_SPACE = "representative_space";
    public static final String ROOM = "room";
    public static final String SERVER_ROOM = "server_room";
    public static final String SHAFT = "shaft";
    public static final String SHOWER = "shower";
    public static final String SINK = "sink";
    public static final String STAIRS = "stairs";
    public static final String STORAGE = "storage";
    public static final String STUDY_ROOM = "study_room";
    public static final String SUBSTATION = "substation";
    public static final String TAKINGS = "takings";
    public static final String TERRACE = "terrace";
    public static final String TICKET_MACHINE = "ticket_machine";
    /**
     * Plain "toilet" has its own label, apart from the male, female and handicapped keys below it;
     * nothing here folds those keys into this one.
     */
    public static final String TOILET = "toilet";
    public static final String TOILET_FEMALE = "toilet_female";
    public static final String TOILET_HANDICAPPED = "toilet_handicapped";
    public static final String TOILET_MALE = "toilet_male";
    public static final String TRANSPORTATION_STOP = "transportation_stop";
    public static final String TRASHCAN = "trashcan";
    public static final String UTILITY_ROOM = "utility_room";
    public static final String WALK = "walk";
    public static final String WALL = "wall";
    public static final String WATER_MACHINE = "water_machine";
    public static final String WINE_SHOP = "wine_shop";
    public static final String WORKSHOP = "workshop";

    /**
     * Returns the localized label for a map object type, or an empty string for an unknown type.
     */
    public static String getTypeBasedOnString(Context context, String objectType){
        // A switch on a String hashes the key and then compares it with equals, so a null
        // objectType throws NullPointerException before any case runs, and "Office" or " office"
        // do not match "office".
        switch (objectType){

            // Case order has no effect on the result, because each key matches at most one case; a
            // new case can go anywhere in the list.
            case MapObjectTypes.PUBLISHING_HOUSE:
                // Each branch returns at once, so no case falls through to the next; a case added
                // without its return would run into the following case and return that label
                // instead.
                return context.getString(R.string.map_type_publishing_house);
            case MapObjectTypes.STORAGE:
                return context.getString(R.string.map_type_storage);
            case MapObjectTypes.FOOD_STORAGE:
                return context.getString(R.string.map_type_food_storage);
            case MapObjectTypes.BATHROOM:
                return context.getString(R.string.map_type_bathroom);
            case MapObjectTypes.BOARDROOM:
                return context.getString(R.string.map_type_boardroom);
            case MapObjectTypes.TAKINGS:
                return context.getString(R.string.map_type_takings);
            case MapObjectTypes.BUILDING:
                // Reading through getResources().getString gives the same localized text as
                // context.getString, which the other cases use.
                return context.getResources().getString(R.string.map_type_building);
            case MapObjectTypes.TERRACE:
                return context.getString(R.string.map_type_terrace);
            case MapObjectTypes.CLASSROOM_AND_LABORATORY:
                return context.getString(R.string.map_type_classroom_and_laboratory);
            case MapObjectTypes.DISH_WASHING_ROOM:
                return context.getString(R.string.map_type_dish_washing_room);
            case MapObjectTypes.BISTRO:
                return context.getString(R.string.map_type_bistro);
            case MapObjectTypes.GATEHOUSE:
                return context.getString(R.string.map_type_gatehouse);
            case MapObjectTypes.COPIER:
                return context.getString(R.string.map_type_copier);
            case MapObjectTypes.TICKET_MACHINE:
                return context.getString(R.string.map_type_ticket_machine);
            // Resource names do not always mirror the constant: this case reads
            // map_type_male_toiler, while the female and handicapped cases below put the qualifier
            // before the word toilet.
            case MapObjectTypes.TOILET_MALE:
                return context.getString(R.string.map_type_male_toiler);
            case MapObjectTypes.PREPARATORY:
                return context.getString(R.string.map_type_preparatory);
            case MapObjectTypes.GARAGE:
                return context.getString(R.string.map_type_garage);
            case MapObjectTypes.GARDEN:
                return context.getString(R.string.map_type_garden);
            case MapObjectTypes.GROUND:
                return context.getString(R.string.map_type_ground);
            case MapObjectTypes.OUTLINE:
                return context.getString(R.string.map_type_outline);
            case MapObjectTypes.LOCKER:
                return context.getString(R.string.map_type_locker);
            case MapObjectTypes.TRANSPORTATION_STOP:
                return context.getString(R.string.map_type_transportation_stop);
            case MapObjectTypes.OFFICE:
                return context.getString(R.string.map_type_office);
            case MapObjectTypes.COATROOM:
                return context.getString(R.string.map_type_coatroom);
            case MapObjectTypes.SHOWER:
                return context.getString(R.string.map_type_shower);
            case MapObjectTypes.STAIRS:
                return context.getString(R.string.map_type_stairs);
            case MapObjectTypes.TOILET:
                return context.getString(R.string.map_type_toilet);
            case MapObjectTypes.PARKING:
                return context.getString(R.string.map_type_parking);
            case MapObjectTypes.SERVER_ROOM:
                return context.getString(R.string.map_type_server_room);
            case MapObjectTypes.SUBSTATION:
                return context.getString(R.string.map_type_substation);
            case MapObjectTypes.ARCHIVE:
                return context.getString(R.string.map_type_archive);
            case MapObjectTypes.KITCHEN:
                return context.getString(R.string.map_type_kitchen);
            case MapObjectTypes.REGULATORY_STATION:
                return context.getString(R.string.map_type_regulatory_station);
            case MapObjectTypes.STUDY_ROOM:
                return context.getString(R.string.map_type_study_room);
            case MapObjectTypes.ENGLISH_BACKYARD:
                return context.getString(R.string.map_type_english_backyard);
            case MapObjectTypes.BALCONY:
                return context.getString(R.string.map_type_balcony);
            case MapObjectTypes.WINE_SHOP:
                return context.getString(R.string.map_type_wine_shop);
            case MapObjectTypes.GARBAGE:
                return context.getString(R.string.map_type_garbage);
            case MapObjectTypes.CAFE_MACHINE:
                return context.getString(R.string.map_type_cafe_machine);
            case MapObjectTypes.PIZZERIA:
                return context.getString(R.string.map_type_pizzeria);
            case MapObjectTypes.REPRESENTATIVE_SPACE:
                return context.getString(R.string.map_type_representative_space);
            case MapObjectTypes.ELEVATOR:
                return context.getString(R.string.map_type_elevator);
            case MapObjectTypes.GATE:
                return context.getString(R.string.map_type_gate);
            case MapObjectTypes.HALL:
                return context.getString(R.string.map_type_hall);
            case MapObjectTypes.RAMP:
                return context.getString(R.string.map_type_ramp);
            case MapObjectTypes.ROOM:
                return context.getString(R.string.map_type_room);
            case MapObjectTypes.SINK:
                return context.getString(R.string.map_type_sink);
            case MapObjectTypes.WALK:
                return context.getString(R.string.map_type_walk);
            case MapObjectTypes.WALL:
                return context.getString(R.string.map_type_wall);
            case MapObjectTypes.WORKSHOP:
                return context.getString(R.string.map_type_workshop);
            case MapObjectTypes.EMPTY:
                return context.getString(R.string.map_type_empty);
            case MapObjectTypes.FLOOR:
                return context.getString(R.string.map_type_floor);
            case MapObjectTypes.LOBBY:
                return context.getString(R.string.map_type_lobby);
            case MapObjectTypes.SHAFT:
                return context.getString(R.string.map_type_shaft);
            case MapObjectTypes.LIBRARY:
                return context.getString(R.string.map_type_library);
            case MapObjectTypes.DINING_ROOM:
                return context.getString(R.string.map_type_dining_room);
            case MapObjectTypes.UTILITY_ROOM:
                return context.getString(R.string.map_type_utility_room);
            case MapObjectTypes.DEPARTMENT:
                return context.getString(R.string.map_type_department);
            case MapObjectTypes.FOOD_MACHINE:
                return context.getString(R.string.map_type_food_machine);
            // COMPUTER_KIOSK reads map_type_kiosk, so searching the resources by the constant name
            // will not find the label this key shows.
            case MapObjectTypes.COMPUTER_KIOSK:
                return context.getString(R.string.map_type_kiosk);
            case MapObjectTypes.TOILET_HANDICAPPED:
                return context.getString(R.string.map_type_handicapped_toilet);
            case MapObjectTypes.EMERGENCY_STAIRS:
                return context.getString(R.string.map_type_emergency_stairs);
            case MapObjectTypes.DORMITORY:
                return context.getString(R.string.map_type_dormitory);
            case MapObjectTypes.TRASHCAN:
                return context.getString(R.string.map_type_trashcan);
            case MapObjectTypes.CULTURAL_PLACES:
                return context.getString(R.string.map_type_cultural_places);
            case MapObjectTypes.DAILY_ROOM:
                return context.getString(R.string.map_type_daily_room);
            case MapObjectTypes.DEFAULT:
                return context.getString(R.string.map_type_default);
            case MapObjectTypes.NOT_USED:
                return context.getString(R.string.map_type_not_used);
            case MapObjectTypes.ENGINE_ROOM:
                return context.getString(R.string.map_type_engine_room);
            case MapObjectTypes.WATER_MACHINE:
                return context.getString(R.string.map_type_water_machine);
            case MapObjectTypes.TOILET_FEMALE:
                return context.getString(R.string.map_type_female_toilet);
            case MapObjectTypes.INDOOR_BUILDING:
                return context.getResources().getString(R.string.map_type_building);
            case MapObjectTypes.FOOD_SERVING:
                return context.getString(R.string.map_type_food_serving);
            case MapObjectTypes.CAFETERIA:
                return context.getString(R.string.map_type_cafeteria);
            // Reached for any unmatched key and returns without calling the Context, so a null
            // context fails only when the key matches a case: "xyz" with a null context returns
            // "", while "office" with a null context throws.
            default:
                return "";

        }
    }

}
