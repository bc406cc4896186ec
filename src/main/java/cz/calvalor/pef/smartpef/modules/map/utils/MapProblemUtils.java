/*
 * Turns a map object or a person into ProblemParams for reporting a problem. For a map object, the
 * title is its name, or its localized type when the name is null or empty. A parenthesised addon
 * follows, built by getAddonString from the type and the "building:floor" text from
 * getMapLocation. The object's id and the tag "map" are also set. For a person, only the full name
 * is set as the title.
 */
package cz.calvalor.pef.smartpef.modules.map.utils;

import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.modules.map.constants.MapObjectTypes;
import cz.calvalor.pef.smartpef.modules.map.model.Person;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.sendproblem.model.ProblemParams;

public class MapProblemUtils {

    /**
     * Example: a named indoor point "Lab" of type T in building B, floor 1 gives "Lab (T:B:1)". An
     * unnamed one gives "T (B:1)". An unnamed object with no location gives just "T".
     */
    public static ProblemParams createProblemParams(MapObject object) {
        StringBuilder title = new StringBuilder();
        if(object.getName() != null && !object.getName().equals("")){
            title.append(object.getName());
        }else{
            title.append(MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(), object.getType()));
        }
        String addonString = getAddonString(object);
        if(addonString != null){
            title.append(" (").append(addonString).append(")");
        }
        return new ProblemParams.Builder()
                .title(title.toString())
                .id(object.getId())
                .tag("map")
                .build();
    }

    /**
     * Only the title is set here; no id or tag is given.
     */
    public static ProblemParams createProblemParams(Person p) {
        return new ProblemParams.Builder()
                .title(p.getFullName())
                .build();
    }

    /**
     * The type is added only when the name was used as the title, so the type never appears twice.
     * Null is returned instead of an empty string so the caller can leave out the brackets.
     */
    private static String getAddonString(MapObject object){
        StringBuilder generatedString = new StringBuilder();
        String locationString = getMapLocation(object);
        if(object.getName() != null && !object.getName().equals("")){
            generatedString.append(MapObjectTypes.getTypeBasedOnString(SmartPEFApplication.getAppContext(), object.getType()));
            if(locationString != null){
                generatedString.append(":").append(locationString);
            }
        }else{
            if(locationString != null){
                generatedString.append(locationString);
            }
        }

        if(!generatedString.toString().equals("")){
            return generatedString.toString();
        }else{
            return null;
        }
    }

    /**
     * Only a MapIndoorPoint or MapIndoorPolygon with both building and floor set yields
     * "building:floor"; every other object yields null.
     */
    private static String getMapLocation(MapObject object){
        StringBuilder result = new StringBuilder();
        if(object instanceof MapIndoorPoint || object instanceof MapIndoorPolygon){
            if(object instanceof MapIndoorPoint){
                MapIndoorPoint indoorPoint = (MapIndoorPoint)object;
                if(indoorPoint.getBuilding() != null && indoorPoint.getBuildingFloor() != null){
                    result.append(indoorPoint.getBuilding().getName()).append(":").append(indoorPoint.getBuildingFloor().getName());
                }
            }
            if(object instanceof MapIndoorPolygon){
                MapIndoorPolygon indoorPolygon = (MapIndoorPolygon) object;
                if(indoorPolygon.getBuilding() != null && indoorPolygon.getBuildingFloor() != null){
                    result.append(indoorPolygon.getBuilding().getName()).append(":").append(indoorPolygon.getBuildingFloor().getName());
                }
            }
        }
        if(!result.toString().equals("")){
            return result.toString();
        }else{
            return null;
        }
    }
}
