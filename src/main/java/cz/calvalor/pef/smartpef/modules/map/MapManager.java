/*
 * Coordinates one Google Map screen: it registers itself for camera, map, polygon and marker
 * events, hands outdoor markers to OutdoorMapManager and indoor buildings to
 * IndoorBuildingsManager, and turns taps into an infowindow, a highlight and a camera move.
 * Construction starts MapLoadingAsyncTask, which adds outdoor points in the background. Back on
 * the main thread it then puts them on the map, creates the indoor manager and looks for an
 * initial object to show. Marker taps are routed by the integer group stored in each marker's
 * snippet. objectToShow holds an indoor object whose highlight is waiting for its building to
 * load, and buildingLoaded consumes it.
 */
package cz.calvalor.pef.smartpef.modules.map;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector;
import cz.calvalor.pef.smartpef.modules.map.indoor_manager.IndoorBuildingsManager;
import cz.calvalor.pef.smartpef.modules.map.infowindows.InfowindowManager;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectSelectionManager;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectsManager;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapClassroom;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapDepartment;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOffice;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.outdoor_map.OutdoorMapManager;

import java.util.List;

/**
 * Google maps manager class.
 *
 * Handles outdoor and indoor markers and polygons.
 * Inherits methods from google maps listener classes.
 */

//Google maps manager class
public class MapManager implements GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener,
                                    GoogleMap.OnMapClickListener, InfowindowManager.OnInfowindowCloseClickListener,
                                    GoogleMap.OnPolygonClickListener {

    //class dependencies
    private AppCompatActivity context;
    private GoogleMap googleMap;
    /**
     * Stays null until MapLoadingAsyncTask.onPostExecute calls initIndoorBuildingManager, so code
     * that can run earlier, such as onCameraMove, checks it for null.
     */
    private IndoorBuildingsManager indoorBuildingsManager;
    private InfowindowManager infowindowManager;
    private OutdoorMapManager outdoorMapManager;
    private MapObjectSelectionManager mapObjectSelectionManager;

    //point of intrest on initialization
    private String initialMapObjectName;
    private Long initialMapObjectId;
    /**
     * Pending indoor object to highlight. It is set by findInitialIndoorObject, or by
     * highlightIndoorObject when the object's building is not loaded yet. It is cleared once the
     * highlight is done or by the buildingLoaded callback.
     */
    private MapObject objectToShow = null;

    //map corner points
    private Point mapTopLeftCorner;
    private Point mapBottomRightCorner;

    /**
     * Order matters: listeners are set first, then the managers are built, the loading task is
     * started, and finally the corners are computed from the map container's current size.
     */
    public MapManager(AppCompatActivity context, GoogleMap googleMap, SupportMapFragment mapDataFragment, List<Building> buildings, List<MapOutdoorPoint> outdoorPoints, String initialMapObjectName, Long initialMapObjectId) {
        this.context = context;
        this.googleMap = googleMap;
        this.initialMapObjectName = initialMapObjectName;
        this.initialMapObjectId = initialMapObjectId;

        //init google maps listeners
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnPolygonClickListener(this);
        // Refreshes both managers once the map has loaded, so markers and buildings appear even if
        // the camera never moves.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                onCameraMove();
            }
        });

        //init dependencies
        infowindowManager = new InfowindowManager(context, this);
        mapObjectSelectionManager = new MapObjectSelectionManager(context);
        outdoorMapManager = new OutdoorMapManager(context, googleMap);
        // The cluster manager's marker manager takes the map's marker clicks in a task it posts;
        // this one, posted after it, gives them back (outdoor ones are passed on to it).
        new Handler(Looper.getMainLooper()).post(() -> googleMap.setOnMarkerClickListener(this));

        //initialize indoor buildings and outdoor objects
        MapManager.MapLoadingAsyncTask loadingTask = new MapLoadingAsyncTask(buildings, outdoorPoints);
        // doInBackground runs off the main thread, while onPostExecute runs on the main thread
        // after it, so indoor setup and the initial highlight happen later than this constructor.
        loadingTask.execute();

        //initialize top left and bottom right corner of map used for screen boundaries detection
        FrameLayout mapFrameLayout = context.findViewById(R.id.mapContainer);
        // Insets of 10% from the left and top. For a 1000x2000 px container this gives (100, 200),
        // and the bottom-right corner below gives (1000-150, 2000-800) = (850, 1200), leaving 15%
        // on the right and 40% at the bottom.
        mapTopLeftCorner = new Point((10 * mapFrameLayout.getWidth()) / 100, (10 * mapFrameLayout.getHeight()) / 100);
        mapBottomRightCorner = new Point(mapFrameLayout.getWidth() - (15 * mapFrameLayout.getWidth()) / 100, mapFrameLayout.getHeight() - (40 * mapFrameLayout.getHeight()) / 100);
    }

    /**
     * Indoor building manager initialization.
     *
     * @param buildings list of all buildings
     */
    //init indoor building manager
    private void initIndoorBuildingManager(List<Building> buildings){
        // The callback ties building state back to the selection. When a building changes, a
        // selected indoor point loses its highlight and infowindow, and a pending objectToShow is
        // completed once a building finishes loading.
        indoorBuildingsManager = new IndoorBuildingsManager(buildings, googleMap, context, new IndoorBuildingsManager.OnBuildingStateChange() {
            @Override
            public void cancelSelection() {
                // Only an indoor point selection is cancelled; a selected outdoor point or polygon
                // is left as it is.
                if(mapObjectSelectionManager.isIndoorPointSelected()) {
                    mapObjectSelectionManager.cancelObjectHighlight();
                    infowindowManager.hideInfowindow();
                }
            }

            //wait for asynch building loading
            @Override
            public void buildingLoaded() {
                // outdoorMapManager is refreshed first, then highlightIndoorObject is called,
                // which picks up objectToShow itself. The field is then cleared here whatever that
                // call did with it.
                if(objectToShow != null) {
                    outdoorMapManager.onCameraChanged();
                    highlightIndoorObject(objectToShow.getId());
                    objectToShow = null;
                }
            }
        });
    }

    /**
     * Search for initial map point in buildings.
     *
     * @param buildings list of all buildings
     */
    //find initial peace of intrest in indoor building points and polygons
    private void findInitialIndoorObject(List<Building> buildings) {
        // Search order is building, then floor, then the points of that floor before its polygons,
        // and the first match wins. For each element the name test comes before the id test. The
        // name test is a case-insensitive substring match, so "lab" matches "Computer Lab 2". The
        // id test uses equals, so a null initialMapObjectId never matches.
        for(Building building : buildings) {
            for(BuildingFloor floor : building.getFloors()) {
                for(MapIndoorPoint point : floor.getIndoorPoints()) {
                    if(initialMapObjectName != null && point.getName() != null && point.getName().toLowerCase().contains(initialMapObjectName.toLowerCase())) {
                        objectToShow = point;
                        return;
                    } else if(point.getId() != null && point.getId().equals(initialMapObjectId)) {
                        objectToShow = point;
                        return;
                    }
                }
                for(MapIndoorPolygon polygon : floor.getIndoorPolygons()) {
                    if(initialMapObjectName != null && polygon.getName() != null && polygon.getName().toLowerCase().contains(initialMapObjectName.toLowerCase())) {
                        objectToShow = polygon;
                        return;
                    } else if(polygon.getId() != null && polygon.getId().equals(initialMapObjectId)) {
                        objectToShow = polygon;
                        return;
                    }
                }
            }
        }
    }

    //camera moved - refresh outdoor and indoor objects
    @Override
    public void onCameraMove() {
        // Both managers may still be null here: listeners are registered before outdoorMapManager
        // is assigned, and the indoor manager only exists after loading.
        if(outdoorMapManager != null) {
            outdoorMapManager.onCameraChanged();
        }
        if(indoorBuildingsManager != null) {
            indoorBuildingsManager.onCameraChanged();
        }
    }

    //indoor polygone clicked
    @Override
    public void onPolygonClick(Polygon polygon) {
        //fetch data
        Long objectID = Long.valueOf(String.valueOf(polygon.getTag()));
        // The tag above must have a string form that parses as a long; a null tag becomes "null"
        // and Long.valueOf throws NumberFormatException.
        MapObject object = indoorBuildingsManager.getObject(objectID);

        // A second tap on the object that is already selected opens its detail instead of
        // selecting it again.
        if(mapObjectSelectionManager.isObjectSelected() && mapObjectSelectionManager.getCurrentlySelectedObjectID() != null && mapObjectSelectionManager.getCurrentlySelectedObjectID().equals(objectID)) {
            //allready opened infowindow - open map point detail activity
            infowindowManager.openPlaceDetail();
        } else {
            //open infowindow
            if (object != null && object.isClickable()) {
                // The group number for a polygon comes from its type: classroom 4, office 5, any
                // other polygon 3. manageInfowindow uses this number to choose the data fetch.
                if(object instanceof MapClassroom) {
                    manageInfowindow(4, objectID);
                } else if(object instanceof MapOffice) {
                    manageInfowindow(5, objectID);
                } else {
                    manageInfowindow(3, objectID);
                }
                // Assumes every clickable object reached through a polygon tap is a
                // MapIndoorPolygon, because it is cast to get the centre.
                zoomToObject(PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()));
                mapObjectSelectionManager.highlightPolygon(object, indoorBuildingsManager.getPolygon(objectID));
                // Indoor selection replaces any outdoor selection, so the outdoor manager is told
                // that nothing of its own is selected.
                outdoorMapManager.setCurrentlySelectedObjectID(null);
            } else {
                // A tap on a polygon that is unknown or not clickable acts like a tap on empty
                // map.
                clearSelection();
            }
        }
    }

    //outdoor/indoor markers click
    @Override
    public boolean onMarkerClick(Marker marker) {
        //fetch data
        Long objectID = Long.valueOf(String.valueOf(marker.getTag()));
        // The snippet must hold the group number as digits; otherwise parseInt throws
        // NumberFormatException. Group 1 is looked up among outdoor objects, groups 2 to 6 in the
        // indoor manager, and group 7 is a cluster.
        int objectGroup = Integer.parseInt(marker.getSnippet());
        MapObject object = null;

        //find object
        switch (objectGroup) {
            case 1:
                object = outdoorMapManager.findObjectByID(objectID);
                break;
            case 2:
            case 4:
            case 5:
            case 3:
            case 6:
                object = indoorBuildingsManager.getObject(objectID);
                break;
            // Cluster markers have no object of their own. The camera zooms to the cluster and the
            // tap is consumed before any selection logic runs.
            case 7:
                //execute cluster zoom to bounds method
                outdoorMapManager.zoomToCluster(marker);
                return true;
        }

        // Same re-tap rule as onPolygonClick: tapping the selected object again opens its detail.
        if(mapObjectSelectionManager.isObjectSelected() && mapObjectSelectionManager.getCurrentlySelectedObjectID() != null && mapObjectSelectionManager.getCurrentlySelectedObjectID().equals(objectID)) {
            //allready opend infowindow -> redirect user to object detail
            infowindowManager.openPlaceDetail();
        } else {
            if(object.isClickable()) {
                //open infowindow
                manageInfowindow(objectGroup, objectID);

                // Each branch casts the object to the type its group implies. It then zooms only
                // if the object is off the visible area, highlights it and updates the outdoor
                // selection ID.
                switch (objectGroup) {
                    case 1:
                        zoomToObject(((MapOutdoorPoint)object).getLocation());
                        outdoorMapManager.onMarkerClick(marker);
                        outdoorMapManager.setCurrentlySelectedObjectID(object.getId());

                        // The last argument to highlightMarker is false only when the previously
                        // selected object is an outdoor point whose marker is not on the map now,
                        // as reported by getMarker returning null.
                        MapObject currObject = mapObjectSelectionManager.getCurrentlySelectedObject();
                        if(currObject == null || !(currObject instanceof MapOutdoorPoint)) {
                            mapObjectSelectionManager.highlightMarker(object, marker, true);
                        } else {
                            if(outdoorMapManager.getMarker((MapOutdoorPoint)currObject) != null) {
                                mapObjectSelectionManager.highlightMarker(object, marker, true);
                            } else {
                                mapObjectSelectionManager.highlightMarker(object, marker, false);
                            }
                        }
                        break;
                    // Groups 2 and 6 are indoor points shown as markers; these are highlighted
                    // through the tapped marker itself.
                    case 2:
                    case 6:
                        zoomToObject(((MapIndoorPoint) object).getLocation());
                        mapObjectSelectionManager.highlightMarker(object, marker, true);
                        outdoorMapManager.setCurrentlySelectedObjectID(null);
                        break;
                    case 4:
                    case 5:
                    // Polygon groups reached through a marker tap are highlighted on the polygon
                    // object held by the indoor manager, not on the marker.
                    case 3:
                        zoomToObject(PolygoneUtils.getPolygonCenter(((MapIndoorPolygon)object).getPolygonPosition()));
                        mapObjectSelectionManager.highlightPolygon(object, indoorBuildingsManager.getPolygon(objectID));
                        outdoorMapManager.setCurrentlySelectedObjectID(null);
                        break;
                }
            }
        }

        //google click event must bee consumed - prevents from showing default infowindow
        return true;
    }

    /**
     * Manage infowindow show and retrieving object data.
     *
     * @param objectGroup selected object group
     * @param objectID selected object id
     */
    //manage infowindow show and retrieving object data
    private void manageInfowindow(int objectGroup, Long objectID) {
        // The infowindow is shown first, and its content is filled when the matching fetch below
        // calls back. Every onConnectionFailed handler is empty, so a failed fetch leaves the
        // infowindow as showInfoWindow left it.
        infowindowManager.showInfoWindow(objectGroup, objectID);

        //fetch object data asynchronously
        switch (objectGroup) {
            case 1:
                // The outdoor fetch gets the application context, while the indoor fetches get the
                // activity.
                MapFirebaseDataConnector.getOutdoorPoint(SmartPEFApplication.getAppContext(), objectID, new MapFirebaseDataConnector.GetOutdoorPointListener() {
                    @Override
                    public void onOutdoorPointLoaded(MapOutdoorPoint outdoorPoint) {
                        infowindowManager.onObjectDataLoaded(outdoorPoint);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });
                break;
            case 2:
                MapFirebaseDataConnector.getIndoorPoint(context, objectID, new MapFirebaseDataConnector.GetIndoorPointListener() {
                    @Override
                    public void onIndoorPointLoaded(MapIndoorPoint mapIndoorPoint) {
                        infowindowManager.onObjectDataLoaded(mapIndoorPoint);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });
                break;
            case 4:
                MapFirebaseDataConnector.getClassroom(context, objectID, new MapFirebaseDataConnector.GetClassroomListener() {
                    @Override
                    public void onClassroomLoaded(MapClassroom mapClassroom) {
                        infowindowManager.onObjectDataLoaded(mapClassroom);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });
                break;
            case 5:
                MapFirebaseDataConnector.getOffice(context, objectID, new MapFirebaseDataConnector.GetOfficeListener() {
                    @Override
                    public void onOfficeLoaded(MapOffice mapOffice) {
                        infowindowManager.onObjectDataLoaded(mapOffice);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });
                break;
            case 3:
                MapFirebaseDataConnector.getIndoorPolygon(context, objectID, new MapFirebaseDataConnector.GetIndoorPolygonListener() {
                    @Override
                    public void onIndoorPolygonLoaded(MapIndoorPolygon mapIndoorPolygon) {
                        infowindowManager.onObjectDataLoaded(mapIndoorPolygon);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });
                break;
            // Group 6 uses the same indoor point fetch as group 2; only the group number given to
            // showInfoWindow differs.
            case 6:
                MapFirebaseDataConnector.getIndoorPoint(context, objectID, new MapFirebaseDataConnector.GetIndoorPointListener() {
                    @Override
                    public void onIndoorPointLoaded(MapIndoorPoint mapIndoorPoint) {
                        infowindowManager.onObjectDataLoaded(mapIndoorPoint);
                    }

                    @Override
                    public void onConnectionFailed() {

                    }
                });

                break;
        }
    }

    //on map clicked - cancel active click object
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map, outside any polygon or marker, drops the current selection.
        clearSelection();
    }

    //clear selected location, cancel object highlight, hide infowindow
    private void clearSelection() {
        // Hides the infowindow, removes the highlight and clears the outdoor selection ID, with no
        // check of what type was selected.
        infowindowManager.hideInfowindow();
        mapObjectSelectionManager.cancelObjectHighlight();
        outdoorMapManager.setCurrentlySelectedObjectID(null);
    }

    @Override
    public void onCloseClick() {
        // Called from InfowindowManager. It clears the highlight and the outdoor selection ID but
        // does not call hideInfowindow.
        MapObject currObject = mapObjectSelectionManager.getCurrentlySelectedObject();

        // For anything other than an outdoor point the highlight is removed in the default way.
        if(currObject == null || !(currObject instanceof MapOutdoorPoint)) {
            mapObjectSelectionManager.cancelObjectHighlight();
        } else {
            //check if outdoor marker is currently loaded on map
            if(outdoorMapManager.getMarker((MapOutdoorPoint)currObject) != null) {
                //outdoor marker on map
                mapObjectSelectionManager.cancelObjectHighlight();
            } else {
                //outdoor marker not on map
                mapObjectSelectionManager.cancelObjectHighlight(false);
            }
        }

        outdoorMapManager.setCurrentlySelectedObjectID(null);
    }

    /**
     * Highlight indoor map object.
     *
     * @param objectId object id
     */
    //find map object of given id and highlight it
    public void highlightIndoorObject(Long objectId) {
        // A pending objectToShow wins over a lookup by objectId. Callers that pass
        // objectToShow.getId() therefore highlight that object, and objectId is used for the
        // loaded check, the infowindow fetch and the polygon or marker lookup.
        MapObject object = objectToShow != null ? objectToShow : indoorBuildingsManager.getObject(objectId);
        if(object != null) {
            // If the object is already on the map, the highlight happens now. Otherwise the object
            // is stored in objectToShow, the camera moves near it at zoom 18, and the highlight
            // finishes in the buildingLoaded callback.
            if(indoorBuildingsManager.isObjectLoaded(objectId)) {
                //object already loaded on map - highlight
                objectToShow = null;
                outdoorMapManager.setCurrentlySelectedObjectID(null);
                // Classrooms, offices and departments get their own branch with their own group
                // number (4, 5, 6), and the generic point and polygon branch below is skipped for
                // them.
                if (object instanceof MapClassroom || object instanceof MapOffice || object instanceof MapDepartment) {
                    if(object instanceof MapClassroom) {
                        // The object's building and floor are shown before highlighting, so that
                        // the polygon or marker fetched from the indoor manager is the one on
                        // display.
                        indoorBuildingsManager.showBuilding(((MapClassroom) object).getBuildingID(), ((MapClassroom) object).getFloorID());
                        manageInfowindow(4, objectId);
                        mapObjectSelectionManager.highlightPolygon(object, indoorBuildingsManager.getPolygon(objectId));
                        // Polygons zoom to their centre at a threshold derived from their shape,
                        // while point objects below use a fixed zoom of 20.
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), PolygoneUtils.getPolygonZoomThreshold(((MapIndoorPolygon) object).getPolygonPosition()));
                    }
                    if (object instanceof MapOffice) {
                        indoorBuildingsManager.showBuilding(((MapOffice) object).getBuildingID(), ((MapOffice) object).getFloorID());
                        manageInfowindow(5, objectId);
                        mapObjectSelectionManager.highlightPolygon(object, indoorBuildingsManager.getPolygon(objectId));
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapOffice) object).getPolygonPosition()), PolygoneUtils.getPolygonZoomThreshold(((MapIndoorPolygon) object).getPolygonPosition()));
                    }
                    if (object instanceof MapDepartment) {
                        indoorBuildingsManager.showBuilding(((MapDepartment) object).getBuildingID(), ((MapDepartment) object).getFloorID());
                        manageInfowindow(6, objectId);
                        mapObjectSelectionManager.highlightMarker(object, indoorBuildingsManager.getMarker(objectId), true);
                        MapObjectsManager.zoomCamera(googleMap, ((MapDepartment) object).getLocation(), 20);
                    }
                } else {
                    //indoor building marker highlight
                    if(object instanceof MapIndoorPoint) {
                        indoorBuildingsManager.showBuilding(((MapIndoorPoint) object).getBuildingID(), ((MapIndoorPoint) object).getFloorID());
                        manageInfowindow(2, objectId);
                        mapObjectSelectionManager.highlightMarker(object, indoorBuildingsManager.getMarker(objectId), true);
                        MapObjectsManager.zoomCamera(googleMap, ((MapIndoorPoint) object).getLocation(), 20);
                    }

                    if(object instanceof MapIndoorPolygon) {
                        indoorBuildingsManager.showBuilding(((MapIndoorPolygon) object).getBuildingID(), ((MapIndoorPolygon) object).getFloorID());
                        manageInfowindow(3, objectId);
                        mapObjectSelectionManager.highlightPolygon(object, indoorBuildingsManager.getPolygon(objectId));
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), PolygoneUtils.getPolygonZoomThreshold(((MapIndoorPolygon) object).getPolygonPosition()));
                    }
                }
            } else {
                //indoor building not loaded - schedule for building loading callback
                objectToShow = object;
                // Here nothing is highlighted. The camera only moves to zoom 18 at the object's
                // centre or location, and objectToShow keeps the request for the buildingLoaded
                // callback.
                if (object instanceof MapClassroom || object instanceof MapOffice || object instanceof MapDepartment) {
                    if(object instanceof MapClassroom) {
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapClassroom) object).getPolygonPosition()), 18);
                    }
                    if (object instanceof MapOffice) {
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapOffice) object).getPolygonPosition()), 18);
                    }
                    if (object instanceof MapDepartment) {
                        MapObjectsManager.zoomCamera(googleMap, ((MapDepartment) object).getLocation(), 18);
                    }
                } else {
                    if(object instanceof MapIndoorPoint) {
                        MapObjectsManager.zoomCamera(googleMap, ((MapIndoorPoint) object).getLocation(), 18);
                    }

                    if(object instanceof MapIndoorPolygon) {
                        MapObjectsManager.zoomCamera(googleMap, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), 18);
                    }
                }
            }
        }
    }

    /**
     * Highlight outdoor map objects.
     *
     * @param objectId object id
     */
    //find outdoor map object of given id and highlight it
    public void highlightOutdoorObject(Long objectId) {
        // Unknown IDs are ignored. For a found object the outdoor selection ID is set before the
        // infowindow opens, and the camera centres on the point while keeping the current zoom.
        MapObject object = outdoorMapManager.findObjectByID(objectId);
        if(object != null) {
            outdoorMapManager.setCurrentlySelectedObjectID(objectId);
            manageInfowindow(1, objectId);
            mapObjectSelectionManager.highlightMarker(object, outdoorMapManager.getMarker((MapOutdoorPoint)object), true);
            MapObjectsManager.zoomCamera(googleMap, ((MapOutdoorPoint) object).getPosition(), googleMap.getCameraPosition().zoom);
        }
    }

    //cancel active user map object highlight
    public void cancelObjectHighlight() {
        // Public counterpart of onCloseClick that also hides the infowindow; it uses the same
        // check on whether the outdoor marker is on the map.
        MapObject currObject = mapObjectSelectionManager.getCurrentlySelectedObject();

        if(currObject == null || !(currObject instanceof MapOutdoorPoint)) {
            mapObjectSelectionManager.cancelObjectHighlight();
        } else {
            if(outdoorMapManager.getMarker((MapOutdoorPoint)currObject) != null) {
                //outdoor marker on map
                mapObjectSelectionManager.cancelObjectHighlight();
            } else {
                //outdoor marker not on map
                mapObjectSelectionManager.cancelObjectHighlight(false);
            }
        }

        infowindowManager.hideInfowindow();
        outdoorMapManager.setCurrentlySelectedObjectID(null);
    }

    //is object selected?
    public boolean isObjectSelected() {
        // Guards against the selection manager being null as well as asking it.
        return mapObjectSelectionManager != null && mapObjectSelectionManager.isObjectSelected();
    }

    //check if opened location is not hidden behind fragment elements and if so, zoom to object
    private void zoomToObject(LatLng position) {
        // Converts the geographic position to screen pixels in the current projection, which
        // changes whenever the camera moves.
        int posX = googleMap.getProjection().toScreenLocation(position).x;
        int posY = googleMap.getProjection().toScreenLocation(position).y;

        //check if object is not hidden behind fragment elements
        if(posX < mapTopLeftCorner.x || posX > mapBottomRightCorner.x || posY < mapTopLeftCorner.y || posY > mapBottomRightCorner.y) {
            MapObjectsManager.zoomCamera(googleMap, position, googleMap.getCameraPosition().zoom);
        }
    }

    /**
     * Google Maps loading async task.
     *
     * Load outdoor points into outdoor markers manager and initialize indoor buildings from given resources.
     */
    public class MapLoadingAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * An inner class, so it reads and writes MapManager's fields and managers directly.
         */
        private List<Building> buildings;
        private List<MapOutdoorPoint> outdoorPoints;
        private CardView loadingBuildingInfo;

        public MapLoadingAsyncTask(List<Building> buildings, List<MapOutdoorPoint> outdoorPoints) {
            this.buildings = buildings;
            this.outdoorPoints = outdoorPoints;
            // The constructor runs on the thread that creates the task, here the main thread, so
            // the loading indicator can be shown at once. onPostExecute hides it again.
            loadingBuildingInfo = context.findViewById(R.id.indoor_loading_info);
            loadingBuildingInfo.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //load outdoor points
        @Override
        protected Boolean doInBackground(Void... voids) {
            //init outdoor markers from given points
            outdoorMapManager.addObjects(outdoorPoints, false);

            // Always returns true, so onPostExecute always puts the outdoor objects on the map.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean okToLoadGoogleMaps) {
            // Adding the markers to the map and the first refresh happen here on the main thread,
            // after addObjects has prepared them in the background.
            if(okToLoadGoogleMaps){
                outdoorMapManager.addObjectsToMap();
                outdoorMapManager.onCameraChanged();
            }

            //init indoor building manager and poi (activity initialization)
            initIndoorBuildingManager(buildings);
            // The initial object is looked up only when a name or an ID was given, and only in
            // indoor points and polygons.
            if(initialMapObjectName != null || initialMapObjectId != null){
                findInitialIndoorObject(buildings);
            }

            //show initial indoor object or start loading
            if (objectToShow != null) {
                // Highlights the object found above. If its building is not loaded yet,
                // highlightIndoorObject only moves the camera and leaves the object pending for
                // buildingLoaded.
                highlightIndoorObject(objectToShow.getId());
            }

            //stop loading indicator
            loadingBuildingInfo.setVisibility(View.GONE);
        }
    }
}
