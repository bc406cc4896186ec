/*
 * Static helpers that turn model objects into styled PolygonOptions or MarkerOptions and add them
 * to a GoogleMap. Styling comes from PolygonSymbologyUtil and PointSymbologyUtil. The zoom helpers
 * animate the camera over 500 ms. No state is kept between calls.
 */
package cz.calvalor.pef.smartpef.modules.map.managers;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.Cluster;

import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPointObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject;
import cz.calvalor.pef.smartpef.modules.map.symbology.PointSymbologyUtil;
import cz.calvalor.pef.smartpef.modules.map.symbology.PolygonSymbologyUtil;

/**
 * Slouzi pro spravu objektu zobrazenych na mape.
 */

public class MapObjectsManager {

    /**
     * Returns the Marker the map creates, so callers can keep it and restyle it later, as
     * MapObjectSelectionManager does.
     */
    public static Marker addMarkerToMap(GoogleMap googleMap, MarkerOptions markerOptions){
        return googleMap.addMarker(markerOptions);
    }

    public static Polygon addPolygonToMap(GoogleMap googleMap, PolygonOptions polygonOptions){
        return googleMap.addPolygon(polygonOptions);
    }

    /**
     * Slouzi pro pridani staveb na mapu.
     */
    public static PolygonOptions createBuildingPolygonOptions(Context context, MapPolygonObject mapPolygonObject) {
        // The stacking order comes per object from PolygonSymbologyUtil, so overlapping building
        // polygons layer by that rule.
        PolygonOptions polygonOptions = new PolygonOptions()
                .addAll(mapPolygonObject.getPolygonPosition())
                .strokeWidth(2)
                .zIndex(PolygonSymbologyUtil.getPolygonZIndex(mapPolygonObject));

        if (mapPolygonObject.getType() != null) {
            // The fill uses alpha 255 (opaque); the stroke colour also follows the object's type.
            polygonOptions.fillColor(PolygonSymbologyUtil.getPolygonColorBasedOnType(context, mapPolygonObject.getType(), 255));
            polygonOptions.strokeColor(PolygonSymbologyUtil.getPolygonStrokeColorBasedOnType(context, mapPolygonObject.getType()));
        } else {
            polygonOptions.fillColor(PolygonSymbologyUtil.getPolygonColorBasedOnType(context, null, 255));
            polygonOptions.strokeColor(PolygonSymbologyUtil.getPolygonStrokeColorBasedOnType(context, null));
        }

        return polygonOptions;
    }

    /**
     * Slouzi pro scrollovani mapy po kliknuti na marker.
     */
    public static void zoomCamera(GoogleMap googleMap, LatLng coords, float zoom){
        // Animates over 500 ms with no completion callback. Bearing and tilt are not set, so they
        // take the builder's defaults.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder()
                        .target(coords)
                        .zoom(zoom)
                        .build()), 500, null);
    }


    /**
     * Po kliknuti na cluster na mape, zobrazi vsechny markery, ktere jsou v nem.
     */
    public static void zoomCameraToCluster(Cluster cluster, GoogleMap googleMap) {
        // A null cluster or a null map is ignored without any camera change.
        if (cluster != null && googleMap != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            for (Object item : cluster.getItems()) {
                // Every cluster item must be a MapOutdoorPoint; any other type throws
                // ClassCastException.
                MapOutdoorPoint point = (MapOutdoorPoint) item;
                LatLng position = point.getPosition();
                builder.include(position);
            }

            // The bounds are fitted with 40 px padding. An empty cluster would make build() throw
            // IllegalStateException, because no point was included.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 40), 500, null);
        }
    }

    /**
     * Vytvori podklad markeru pro jeho zobrazeni v mape.
     */
    public static MarkerOptions createMapPointObjectMarkerOptions(Context context, MapPointObject mapPointObject) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(mapPointObject.getLocation());
        // Scale 1.0 is the same unselected size that MapObjectSelectionManager restores when a
        // highlight is cancelled.
        markerOptions.icon(PointSymbologyUtil.getMapPointObjectIcon(context, mapPointObject.getType(), 1.0f));
        // Anchoring at the centre places the icon's middle on the location instead of its bottom
        // edge.
        markerOptions.anchor(0.5f, 0.5f);


        return markerOptions;
    }

}
