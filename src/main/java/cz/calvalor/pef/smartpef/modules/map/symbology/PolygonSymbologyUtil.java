/*
 * Derives Google Maps polygon styling from a map object's type: draw order, stroke color and fill
 * color. Fill ids come from ColorUtils, and all colors are resolved through
 * ColorUtilsOld.createTransparentColor.
 */
package cz.calvalor.pef.smartpef.modules.map.symbology;

import android.content.Context;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.utils.ColorUtilsOld;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject;

public class PolygonSymbologyUtil {
    /**
     * Higher values draw on top: outline -100, base 0.5, floor 1, stairs 2, other types 10,
     * emergency_floor 11, emergency_stairs 12, and a null type 100.
     */
    public static float getPolygonZIndex(MapPolygonObject polygonObject){
        if(polygonObject.getType() == null) return 100;
        else if(polygonObject.getType().equals("base"))
            return 0.5f;
        else if(polygonObject.getType().equals("floor"))
            return 1f;
        else if(polygonObject.getType().equals("emergency_floor"))
            return 11f;
        else if(polygonObject.getType().equals("emergency_stairs"))
            return 12;
        else if(polygonObject.getType().equals("outline"))
            return -100;
        else if(polygonObject.getType().equals("stairs"))
            return 2;
        return 10;

    }

    /**
     * Only "outline" gets its own stroke color; null and every other type share the default, and
     * all are fully opaque.
     */
    public static int getPolygonStrokeColorBasedOnType(Context context, String type) {
        int color;
        if (type == null) color = ColorUtilsOld.createTransparentColor(context, R.color.defaultRoomStrokeColor, 255);
        else if (type.equals("outline"))
            color = ColorUtilsOld.createTransparentColor(context, R.color.outlineStrokeColor, 255);
        else color = ColorUtilsOld.createTransparentColor(context, R.color.defaultRoomStrokeColor, 255);
        return color;
    }

    // alpha - 0-255. 255 plna nepruhlednost
    public static int getPolygonColorBasedOnType(Context context, String type, int alpha) {

        Integer color = ColorUtils.getPolygonColorBasedOnType(type);

        // Types with no polygon color are filled with black.
        return ColorUtilsOld.createTransparentColor(context,color==null?R.color.black:color, alpha);
    }
}
