/*
 * Static query helpers that build the lists behind map search and category browsing by reading
 * from the outdoor point, indoor point, indoor polygon and people DAOs. Each call creates fresh
 * DAO instances, merges their results into a new list and, for everything but the people lists,
 * sorts that list by name with String.compareTo, which orders case-sensitively. search strips
 * accents from the query and picks outdoor data or one building's indoor polygons according to
 * buildingID.
 */
package cz.calvalor.pef.smartpef.modules.map.search;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapIndoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapIndoorPolygonsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapOutdoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapPeopleDao;
import cz.calvalor.pef.smartpef.modules.map.model.Person;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapSearchManager {

    public static List<MapItem> search(String query, Long buildingID) {
        List<MapItem> items = new ArrayList<>();
        // Diacritics are removed before searching, so a query "Učebna" is passed on as "Ucebna".
        ArrayList<MapItem> objects = findObject(StringUtils.stripAccents(query), buildingID);
        if (objects != null && objects.size() > 0) {
            items.addAll(objects);
        }
        return items;
    }

    private static ArrayList<MapItem> findObject(String text, Long buildingID) {
        ArrayList<MapItem> objects = new ArrayList<>();
        MapOutdoorPointsDao daoOutdoor = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext());
        MapIndoorPointsDao daoIndoorPoints = new MapIndoorPointsDao();
        MapIndoorPolygonsDao daoIndoorPolygons = new MapIndoorPolygonsDao();

        // A buildingID of -1 selects outdoor points; any other value searches only the indoor
        // polygons of that building.
        if (buildingID == -1) {
            objects.addAll(daoOutdoor.search(text));
        } else {
            objects.addAll(daoIndoorPolygons.search(text, buildingID));
        }

        Collections.sort(objects, new Comparator<MapItem>() {
            @Override
            public int compare(MapItem lhs, MapItem rhs) {
                if (lhs == null || rhs == null || ((MapObject) lhs).getName() == null || ((MapObject) rhs).getName() == null) {
                    // Entries that are null or have a null name sort after named ones: a
                    // null-named lhs against a named rhs gives 1 - 0 = 1, the reverse gives -1,
                    // and two unnamed entries give 0 and keep their relative order.
                    return (lhs == null || ((MapObject) lhs).getName() == null ? 1 : 0) - (rhs == null || ((MapObject) rhs).getName() == null ? 1 : 0);
                } else {
                    // Named entries are ordered by String.compareTo, so uppercase names sort
                    // before lowercase ones.
                    return ((MapObject) lhs).getName().compareTo(((MapObject) rhs).getName());
                }
            }
        });

        return objects;
    }

    public static List<MapItem> getAllPersons() {
        List<MapItem> selectedPersons = new ArrayList<>();
        // Returns the same people as getPeople, only typed as MapItem so it can join mixed search
        // result lists.
        MapPeopleDao daoPeople = new MapPeopleDao(SmartPEFApplication.getAppContext());
        selectedPersons.addAll(daoPeople.getPeople());
        return selectedPersons;
    }

    public static List<Person> getPeople() {
        List<Person> selectedPersons = new ArrayList<>();
        MapPeopleDao daoPeople = new MapPeopleDao(SmartPEFApplication.getAppContext());
        selectedPersons.addAll(daoPeople.getPeople());
        return selectedPersons;
    }

    public static List<MapOutdoorPoint> getAllBuildings() {
        List<MapOutdoorPoint> selectedBuildings = new ArrayList<>();
        MapOutdoorPointsDao daoOutdoor = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext());
        // Both plain buildings and buildings with indoor maps are gathered, then sorted together
        // by name.
        selectedBuildings.addAll(daoOutdoor.getOutdoorPointsBasedOnType("building"));
        selectedBuildings.addAll(daoOutdoor.getOutdoorPointsBasedOnType("indoor_building"));

        Collections.sort(selectedBuildings, new Comparator<MapItem>() {
            @Override
            public int compare(MapItem lhs, MapItem rhs) {
                // This comparator calls getName on every element directly, so every returned point
                // needs a non-null name.
                return ((MapObject) lhs).getName().compareTo(((MapObject) rhs).getName());
            }
        });

        return selectedBuildings;
    }

    public static List<MapItem> getAllFoodPlaces(Long buildingID) {
        List<MapItem> selectedFoodPlaces = new ArrayList<>();
        MapOutdoorPointsDao daoOutdoor = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext());
        MapIndoorPointsDao daoIndoorPoints = new MapIndoorPointsDao();
        MapIndoorPolygonsDao daoIndoorPolygons = new MapIndoorPolygonsDao();

        // Outdoor points are collected first, then indoor points of the given building, then
        // indoor polygons, all merged before one name sort.
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("bistro"));
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("cafe_machine"));
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("cafeteria"));
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("food_machine"));
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("pizzeria"));
        selectedFoodPlaces.addAll(daoOutdoor.getOutdoorPointsBasedOnType("wine_shop"));

        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("bistro", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("cafe_machine", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("cafeteria", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("food_machine", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("pizzeria", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPoints.getPointsBasedOnType("wine_shop", buildingID));

        // Indoor polygons are queried for the same food types except "bistro".
        selectedFoodPlaces.addAll(daoIndoorPolygons.getPolygonsBasedOnType("cafe_machine", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPolygons.getPolygonsBasedOnType("cafeteria", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPolygons.getPolygonsBasedOnType("food_machine", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPolygons.getPolygonsBasedOnType("pizzeria", buildingID));
        selectedFoodPlaces.addAll(daoIndoorPolygons.getPolygonsBasedOnType("wine_shop", buildingID));

        Collections.sort(selectedFoodPlaces, new Comparator<MapItem>() {
            @Override
            public int compare(MapItem lhs, MapItem rhs) {
                return ((MapObject) lhs).getName().compareTo(((MapObject) rhs).getName());
            }
        });

        return selectedFoodPlaces;
    }

    public static List<MapItem> getIndoorMapObjects(String type, Long buildingID) {
        List<MapItem> selectedOfficeBuildings = new ArrayList<>();
        MapIndoorPointsDao daoIndoorPoints = new MapIndoorPointsDao();
        MapIndoorPolygonsDao daoIndoorPolygons = new MapIndoorPolygonsDao();
        selectedOfficeBuildings.addAll(daoIndoorPoints.getPointsBasedOnType(type, buildingID));
        selectedOfficeBuildings.addAll(daoIndoorPolygons.getPolygonsBasedOnType(type, buildingID));

        Collections.sort(selectedOfficeBuildings, new Comparator<MapItem>() {
            @Override
            public int compare(MapItem lhs, MapItem rhs) {
                return ((MapObject) lhs).getName().compareTo(((MapObject) rhs).getName());
            }
        });

        return selectedOfficeBuildings;
    }

    public static List<MapOutdoorPoint> getOutdoorMapObjects(String type) {
        MapOutdoorPointsDao daoOutdoor = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext());
        // The list returned by the DAO is sorted in place and returned as is, with no copy.
        List<MapOutdoorPoint> selectedOfficeBuildings = daoOutdoor.getOutdoorPointsBasedOnType(type);

        Collections.sort(selectedOfficeBuildings, new Comparator<MapItem>() {
            @Override
            public int compare(MapItem lhs, MapItem rhs) {
                return ((MapObject) lhs).getName().compareTo(((MapObject) rhs).getName());
            }
        });

        return selectedOfficeBuildings;
    }
}
