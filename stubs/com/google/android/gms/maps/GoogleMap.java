/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, play-services-maps: a
 * renderer that needs Google Play services, left out of the build). The map draws nothing: it
 * records its markers, polygons and camera moves and calls back the listeners the code registers,
 * on the main thread. Java, with the real SDK's signatures, so that the served android-maps-utils
 * links to it. getMarkers, getPolygons, getCameraMoves and the click* methods are the stand-in's
 * own: they show what the map holds and play a user's taps.
 */
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<CameraPosition> cameraMoves = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private MapStyleOptions style;
    private int mapType = 1;
    private boolean indoorEnabled = true;
    private boolean buildingsEnabled = true;
    private boolean myLocationEnabled;

    private OnCameraMoveListener onCameraMoveListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnPolygonClickListener onPolygonClickListener;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    /** A map shown in view, whose size the camera and the projection use. */
    public GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) marker.remove();
        polygons.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    /** The move is made at once; listeners and the callback hear of it on the main thread. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, callback);
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The style is kept, not drawn; null goes back to the default style. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Drags are not played by the stand-in. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    /** Long clicks are not played by the stand-in. */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    /** Info windows are not drawn, so the adapter is not asked for their views. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        onPolygonClickListener = listener;
    }

    /** Nothing is drawn, so the map counts as loaded as soon as the main thread gets to it. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) mainHandler.post(callback::onMapLoaded);
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Every camera position the map has moved to. */
    public List<CameraPosition> getCameraMoves() {
        return new ArrayList<>(cameraMoves);
    }

    /**
     * A tap on a visible marker. When no listener consumes it, the map does what it does by
     * default: it opens the marker's info window and centres the camera on the marker.
     */
    public void clickMarker(Marker marker) {
        if (!markers.contains(marker) || !marker.isVisible()) return;
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) return;
        marker.showInfoWindow();
        move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), camera.zoom), null);
    }

    /** A tap on the open info window of a marker. */
    public void clickInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown() && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on a visible, clickable polygon. */
    public void clickPolygon(Polygon polygon) {
        if (polygons.contains(polygon) && polygon.isVisible() && polygon.isClickable() && onPolygonClickListener != null) {
            onPolygonClickListener.onPolygonClick(polygon);
        }
    }

    /** A tap on the map itself; it closes an open info window. */
    public void clickMap(LatLng point) {
        for (Marker marker : markers) marker.hideInfoWindow();
        if (onMapClickListener != null) onMapClickListener.onMapClick(point);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.move.apply(camera, width(), height(), density());
        camera = new CameraPosition(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)), next.tilt, next.bearing);
        cameraMoves.add(camera);
        mainHandler.post(() -> {
            if (onCameraMoveListener != null) onCameraMoveListener.onCameraMove();
            if (callback != null) callback.onFinish();
        });
    }

    private int width() {
        return view != null ? view.getWidth() : 0;
    }

    private int height() {
        return view != null ? view.getHeight() : 0;
    }

    private float density() {
        return (view != null ? view.getResources() : Resources.getSystem()).getDisplayMetrics().density;
    }

    @Override
    public String toString() {
        return "GoogleMap{camera=" + camera + ", markers=" + markers.size() + ", polygons=" + polygons.size()
                + ", mapType=" + mapType + ", style=" + (style != null) + ", indoor=" + indoorEnabled
                + ", buildings=" + buildingsEnabled + ", myLocation=" + myLocationEnabled + ", " + uiSettings + "}";
    }
}
