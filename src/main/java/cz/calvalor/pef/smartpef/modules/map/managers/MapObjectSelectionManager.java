/*
 * Tracks the one selected map object and its highlight. A marker is highlighted with a 1.6-scaled
 * icon at z-index 100, and a polygon with the highlight room colour. Cancelling restores the 1.0
 * icon at z-index 1 or the type-based fill. Both kinds of highlight share currentMapObject, whose
 * type is used for the restore, so the cancel steps run before that field is replaced. The query
 * methods read selection state and the id from these fields.
 */
package cz.calvalor.pef.smartpef.modules.map.managers;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.utils.ColorUtilsOld;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.symbology.PointSymbologyUtil;
import cz.calvalor.pef.smartpef.modules.map.symbology.PolygonSymbologyUtil;

/**
 * Spravuje vybirani objektu v interaktivni mape.
 */

public class MapObjectSelectionManager {
    /**
     * After highlightMarker, currentPolygon is null, and after highlightPolygon, currentMarker is
     * null, so at most one highlight is tracked at a time.
     */
    private Marker currentMarker = null;
    private Polygon currentPolygon = null;
    private MapObject currentMapObject = null;

    private AppCompatActivity activity;

    public MapObjectSelectionManager(AppCompatActivity activity) {
        this.activity = activity;
    }



    /**
     * Vybere objekt presunem markeru na novy, ktery uzivatel zacal vybirat
     * a zmeny vzhledu jeho ikony
     * @param cancelCurrentSelection ma se zrusit stavajici selekce
     */
    public void highlightMarker(MapObject selectedMapObject, Marker mapMarker, boolean cancelCurrentSelection){
        if(currentPolygon != null){
            cancelCurrentPolygonHighlight();
        }

        if(currentMarker != null && currentMapObject != null){
            // When false, the previous marker keeps its enlarged icon and z-index 100 but is no
            // longer tracked, so no later cancel call restores it.
            if(cancelCurrentSelection) {
                cancelCurrentMarkerHighlight();
            }
        }

        currentMarker = mapMarker;
        currentMapObject = selectedMapObject;

        // The icon is picked by object type at scale 1.6. Z-index 100 draws it above the
        // unselected markers, which sit at 1.
        BitmapDescriptor icon = PointSymbologyUtil.getMapPointObjectIcon(activity, selectedMapObject.getType(), 1.6f);
        currentMarker.setIcon(icon);
        currentMarker.setZIndex(100);
    }

    /**
     * Zvydrazni polygon vybrani objektu v indoor mape.
     */
    public void highlightPolygon(MapObject selectedMapObject, Polygon selectedPolygon){
        if(currentMarker != null){
            cancelCurrentMarkerHighlight();
        }
        if(currentPolygon != null){
            cancelCurrentPolygonHighlight();
        }

        currentMapObject = selectedMapObject;
        currentPolygon = selectedPolygon;


        // Alpha 255 is fully opaque, so the highlight colour fully replaces the room fill.
        int alpha = 255;
        currentPolygon.setFillColor(ColorUtilsOld.createTransparentColor(activity, R.color.highlightRoomColor, alpha));
    }

    private void cancelCurrentPolygonHighlight(){
        if(currentPolygon != null){
            int alpha = 255;
            // Restores the type-based fill using currentMapObject, which still refers to the
            // polygon's object at this point.
            currentPolygon.setFillColor(PolygonSymbologyUtil.getPolygonColorBasedOnType(activity, currentMapObject.getType(), alpha));
            currentPolygon = null;
        }
    }

    private void cancelCurrentMarkerHighlight(){
        if(currentMarker != null && currentMapObject != null) {
            BitmapDescriptor icon = PointSymbologyUtil.getMapPointObjectIcon(activity, currentMapObject.getType(), 1.0f);
            currentMarker.setIcon(icon);
            currentMarker.setZIndex(1);
            currentMarker = null;

        }
    }

    /**
     * Clears both highlights, then forgets the object, so isObjectSelected returns false
     * afterwards.
     */
    public void cancelObjectHighlight(){
        cancelCurrentMarkerHighlight();
        cancelCurrentPolygonHighlight();
        currentMapObject = null;
    }

    /**
     * With false, the marker keeps its highlight and stays in currentMarker. Because
     * currentMapObject becomes null, cancelCurrentMarkerHighlight can no longer restore it.
     */
    public void cancelObjectHighlight(boolean cancelCurrentSelection){
        if(cancelCurrentSelection)
            cancelCurrentMarkerHighlight();
        cancelCurrentPolygonHighlight();
        currentMapObject = null;
    }

    /**
     * Any selected object that is not a MapOutdoorPoint counts as indoor; with no selection this
     * returns false.
     */
    public boolean isIndoorPointSelected(){
        if(currentMapObject != null)
            return !(currentMapObject instanceof MapOutdoorPoint);
        return false;
    }

    public boolean isObjectSelected(){
        // A selection needs both an object and a tracked marker or polygon.
        return (currentMapObject != null && (currentMarker != null || currentPolygon != null));
    }

    public Long getCurrentlySelectedObjectID(){
        if(currentMapObject != null){
            return currentMapObject.getId();
        }
        return null;
    }

    public MapObject getCurrentlySelectedObject(){
        return currentMapObject;
    }
}
