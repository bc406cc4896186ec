/*
 * Stores the map camera target and zoom in the app's shared preferences under three float keys. It
 * rebuilds a CameraPosition from them, with fallback coordinates and zoom 16 for any key never
 * saved, and tilt and bearing always 0.
 */
package cz.calvalor.pef.smartpef.modules.map.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager;

public class MapSharedPreferencesManager {
    private static SharedPreferences getSharedPreferences(Context context){
        return SharedPreferencesManager.getSharedPreferences(context);
    }

    public static void saveMapState(Context context, CameraPosition cameraPosition){
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        // The double coordinates are narrowed to float, which keeps only about seven significant
        // digits, so the restored target can differ slightly from the saved one.
        editor.putFloat("latitude", (float)cameraPosition.target.latitude);
        editor.putFloat("longitude", (float)cameraPosition.target.longitude);
        editor.putFloat("zoom_level", cameraPosition.zoom);

        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public static CameraPosition getCameraPosition(Context context){
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Each default applies on its own, so a missing key falls back even when the other keys
        // are present.
        double latitude = sharedPreferences.getFloat("latitude", 49.21069f);
        double longitude = sharedPreferences.getFloat("longitude", 16.615528f);
        float zoomLevel = sharedPreferences.getFloat("zoom_level", 16.0f);
        return new CameraPosition(new LatLng(latitude, longitude), zoomLevel, 0, 0);
    }
}
