/*
 * Turns a GoogleMap into a static preview of one map item. The constructor draws the item with
 * OutdoorMapManager or IndoorMapManager and reports the outcome to the listener. It then disables
 * gestures and click handling and centres the camera on the item. The listener is called
 * synchronously inside the constructor, so it must be ready before construction. Outdoor points
 * use zoom 17; indoor points and polygons use zoom 19. Any other type calls onMapLoadFailed and
 * leaves the camera where it was.
 */
package cz.calvalor.pef.smartpef.modules.map.managers;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;
import cz.calvalor.pef.smartpef.modules.map.indoor_manager.IndoorMapManager;
import cz.calvalor.pef.smartpef.modules.map.listeners.OnMapFragmentLoadedListener;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.outdoor_map.OutdoorMapManager;

/**
 * Slouzi pro nacteni MapFragment, ktery zobrazuje mapove informace o vybranem objektu.
 */
public class MapFragmentLoader {
    private Context context;
    private GoogleMap map;
    private OnMapFragmentLoadedListener listener;
    private MapItem mapObject;

    public MapFragmentLoader(Context context, GoogleMap map, OnMapFragmentLoadedListener listener, MapItem mapObject) {
        this.map = map;
        this.listener = listener;
        this.mapObject = mapObject;
        this.context = context;
        // loadMap runs first, so the listener is notified before the camera moves.
        // IndoorMapManager.onCameraChanged also sees the camera position from before
        // setMapProperties repositions it.
        loadMap();
        setMapProperties();
    }

    /**
     * Nastavi urcitym lastnosti pro mapu vzdy stejne. Zakaze moznost interakce s mapou,
    * nastavi coordinaty a zoom na dane umisteni vybraneho objektu.
     */
    private void setMapProperties(){
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(false);
        // Removing the click listeners makes taps on the map and on markers do nothing in the
        // preview.
        map.setOnMapClickListener(null);
        map.setOnMarkerClickListener(null);


        LatLng coords = null;
        // 17 is the outdoor zoom; the two indoor branches below raise it to 19.
        float zoom = 17.0f;

        if(mapObject instanceof MapOutdoorPoint){
            coords = ((MapOutdoorPoint) mapObject).getPosition();
        }
        if(mapObject instanceof MapIndoorPoint) {
            coords = ((MapIndoorPoint) mapObject).getLocation();
            zoom = 19.0f;
        }
        if(mapObject instanceof MapIndoorPolygon){
            // For polygons the camera targets a centre that PolygoneUtils computes from the vertex
            // list.
            coords = PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) mapObject).getPolygonPosition());
            zoom = 19.0f;
        }

        // coords stays null for any item that matches none of the three types, and then the camera
        // is not moved.
        if(coords == null){
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(coords, zoom);
        map.moveCamera(cameraUpdate);
    }

    /**
     * Nacte mapu vzdy ve stejnem formatu
     */
    private void loadMap(){
        if(mapObject instanceof MapOutdoorPoint){
            OutdoorMapManager omm = new OutdoorMapManager(context, map);

            omm.addObject((MapOutdoorPoint) mapObject, true);
            listener.mapDataLoaded();
        }
        else {

            if(mapObject instanceof MapIndoorPoint || mapObject instanceof MapIndoorPolygon) {
                IndoorMapManager imm = new IndoorMapManager(context, map, null);

                // Draws the whole building floor that holds the indoor point or polygon, not just
                // the item itself.
                imm.addFloorToMap(mapObject instanceof MapIndoorPoint ? ((MapIndoorPoint) mapObject).getBuildingFloor() : ((MapIndoorPolygon) mapObject).getBuildingFloor(), true);
                imm.onCameraChanged(map.getCameraPosition());
                listener.mapDataLoaded();
            }
            else {
                // Any other item type is reported as a failure, and nothing is drawn.
                listener.onMapLoadFailed();
            }
        }
    }
}
