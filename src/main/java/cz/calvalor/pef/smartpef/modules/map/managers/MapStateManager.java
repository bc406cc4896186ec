package cz.calvalor.pef.smartpef.modules.map.managers;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapStateManager {

    private static final String TAG = MapStateManager.class.getSimpleName();

    /**
     * A null context or map silently skips the save, whereas loadMapState throws in that case.
     */
    public static void saveMapState(Context context, GoogleMap googleMap){
        if(context != null && googleMap != null){
            MapSharedPreferencesManager.saveMapState(context, googleMap.getCameraPosition());
        }
    }

    /**
     * Slouzi pro nacteni mapy, ktera se naposled zobrazila, pri opetovnem otevreni.
     * @param buildingCentroid Pokud je vybrany objekt umisteny ve stavbe a pouzivatel klikl na ikonu pro zobrazeni detailu,
     * zobrazi se mapa v obdobnem prostredi, ve kterem byl vybrany objekt. Jinak je pouzito null.
     */
    public static void loadMapState(Context context, GoogleMap googleMap, LatLng buildingCentroid, Float zoomLevel) {

        if (context == null) {
            throw new IllegalArgumentException(TAG + " Context cannot be null");
        }

        if (googleMap == null) {
            throw new IllegalArgumentException(TAG + " Google Map cannot be null");
        }

        // zoomLevel is unboxed here, so it must be non-null whenever buildingCentroid is given.
        if(buildingCentroid != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(buildingCentroid, zoomLevel));
        }
        else {
            // Otherwise restores the last saved camera, or the defaults if none was saved.
            CameraPosition cameraPosition = MapSharedPreferencesManager.getCameraPosition(context);
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }
}
