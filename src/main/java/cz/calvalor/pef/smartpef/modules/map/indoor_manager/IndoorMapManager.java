/*
 * Shows indoor floor plans of buildings on a Google map and lets the user switch floors from a
 * list. Registered buildings have every floor's markers and polygons added hidden, and at most one
 * building at a time is active, with its floors offered through the list view. Name and id
 * searches walk every building and floor, and highlightObject makes the matching floor visible and
 * moves the camera. activeBuilding, currentlySelectedObject and listOfFloors are shared by the
 * display, list and highlight paths. setListOfFloors must be called, and a building made active,
 * before the floor list is shown, because displayListOfFloors(true) reads both without a null
 * check.
 */
package cz.calvalor.pef.smartpef.modules.map.indoor_manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectsManager;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPointObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject;

import java.util.ArrayList;
import java.util.List;

public class IndoorMapManager {

    private Context context;
    private GoogleMap map;

    /**
     * The one object whose polygon highlight is on. setCurrentlySelectedObject cancels the old
     * highlight before replacing it, so at most one polygon stays highlighted.
     */
    private MapObject currentlySelectedObject;

    /**
     * Null while no building is shown. showActiveBuilding and the highlight methods set it, and
     * hideActiveBuilding clears it; floor switching and the floor list both read it.
     */
    private Building activeBuilding = null;
    private List<Building> listOfBuildings;
    /**
     * Supplied through setListOfFloors; displayListOfFloors(true) dereferences it without a null
     * check, so it must be set before any building is shown.
     */
    private ListView listOfFloors;


    /**
     * May be null; it is checked before each call in the floor row click handler.
     */
    private OnFloorListClickListener onFloorListClickListener;

    public IndoorMapManager(Context context, GoogleMap map, OnFloorListClickListener onFloorListClickListener){
        this.map = map;
        this.context = context;
        this.listOfBuildings = new ArrayList<>();
        this.onFloorListClickListener = onFloorListClickListener;
    }

    public IndoorMapManager(Context context, GoogleMap map, Integer preloadedCurrentFloor, OnFloorListClickListener onFloorListClickListener){
        this.map = map;
        this.context = context;
        this.listOfBuildings = new ArrayList<>();
        this.onFloorListClickListener = onFloorListClickListener;
    }


    /**
     * Registers the building for searches and visibility checks; with addToMap false its objects
     * stay off the map until addBuildingsToMap runs, which adds the objects of every registered
     * building.
     */
    public void addBuilding(Building buildingToBeAdded, boolean addToMap){
        this.listOfBuildings.add(buildingToBeAdded);

        if(addToMap) {
            this.addBuildingToMap(buildingToBeAdded);
        }
    }

    public void addBuildingsToMap(){
        if(this.listOfBuildings != null){
            for(Building buildingToAdd : this.listOfBuildings){
                this.addBuildingToMap(buildingToAdd);
            }
        }
    }

    /**
     * Puts one floor's objects on the map with the same visibility, so a floor can be added hidden
     * and shown later. A point whose marker options come back null is skipped.
     */
    public void addFloorToMap(BuildingFloor floorFToBeAdded, boolean displayFloor){
        //add indoor points (markers) to the map

        for(MapPointObject mapIndoorPoint : floorFToBeAdded.getIndoorPoints()){
            MarkerOptions mapIndoorPointOptions = MapObjectsManager.createMapPointObjectMarkerOptions(context, mapIndoorPoint);
            if(mapIndoorPointOptions != null) {
                Marker mapIndoorPointMarker = MapObjectsManager.addMarkerToMap(this.map, mapIndoorPointOptions);
                // The tag links the marker back to its point object, so a click on the marker can
                // be mapped to the data behind it.
                mapIndoorPointMarker.setTag(mapIndoorPoint);
                mapIndoorPointMarker.setVisible(displayFloor);
            }
        }

        //add indoor polygons to the map

        for(MapPolygonObject indoorPolygon : floorFToBeAdded.getIndoorPolygons()){
            Polygon currentPolygon = MapObjectsManager.addPolygonToMap(this.map, MapObjectsManager.createBuildingPolygonOptions(context, indoorPolygon));
            // Polygons get the same visibility as the floor's markers.
            currentPolygon.setVisible(displayFloor);

            if((indoorPolygon.getName() != null) && (!indoorPolygon.getName().isEmpty())){
                //named polygons get no extra treatment
            }
        }
    }

    /**
     * Every floor is added hidden; which floor shows is decided later through the Building's
     * showFloor.
     */
    private void addBuildingToMap(Building buildingInstance){
        for(BuildingFloor buildingFloorToAdd : buildingInstance.getFloors()){
            this.addFloorToMap(buildingFloorToAdd, false);
        }
    }


    /**
     * Must be called before displayListOfFloors(true), which uses this view without a null check.
     */
    public void setListOfFloors(ListView listFloors){
        this.listOfFloors = listFloors;
    }

    private FloorListAdapter floorListAdapter;

    /**
     * The list position is used directly as the floor index. The floor is shown, redrawn for the
     * current zoom, and stored as the current index, so a rebuilt list checks the same row again.
     */
    private void displayFloor(int selectedFloorNumber){
        if(this.activeBuilding != null) {
            this.activeBuilding.showFloor(selectedFloorNumber);
            this.activeBuilding.updateDisplay(selectedFloorNumber, this.map.getCameraPosition().zoom);

            this.activeBuilding.setCurrentFloorIndex(selectedFloorNumber);
        }

    }

    public void displayListOfFloors(boolean displayFloorList){
        if(displayFloorList){
            // A new adapter is built on each call from the active building's floor labels; a null
            // activeBuilding throws here.
            this.floorListAdapter = new FloorListAdapter(context, this.activeBuilding.getListOfFloorsForView());
            this.listOfFloors.setAdapter(floorListAdapter);
            this.listOfFloors.clearFocus();
            // Posting delays the selection until the list has processed the new adapter. The null
            // check covers hideActiveBuilding running before the posted task.
            this.listOfFloors.post(new Runnable() {
                @Override
                public void run() {
                    if(activeBuilding != null) {
                        listOfFloors.setSelection(activeBuilding.getCurrentFloorIndex());
                        listOfFloors.setItemChecked(activeBuilding.getCurrentFloorIndex(), true);
                    }
                }
            });
            this.listOfFloors.setVisibility(View.VISIBLE);

            // Click order: notify the listener, switch the floor, mark the row, then clear the
            // selection, so a highlight from another floor does not stay on.
            this.listOfFloors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(onFloorListClickListener != null){
                        onFloorListClickListener.onFloorItemClicked();
                    }

                    displayFloor(position);
                    listOfFloors.setSelection(position);
                    // getCurrentFloorIndex now equals position, because displayFloor has just
                    // stored it.
                    listOfFloors.setItemChecked(activeBuilding.getCurrentFloorIndex(), true);

                    setCurrentlySelectedObject(null, map.getCameraPosition().zoom);
                }
            });
        } else {
            // The hide path accepts a list that was never set. It removes the adapter, the click
            // handler and the view itself.
            if(this.listOfFloors != null){
                this.listOfFloors.setAdapter(null);
                this.floorListAdapter = null;
                this.listOfFloors.invalidateViews();
                this.listOfFloors.setOnItemClickListener(null);
                this.listOfFloors.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the building active and shows it at currentFloor. It then opens the floor list,
     * applies the raw map style and turns off the my-location layer.
     */
    private void showActiveBuilding(Building buildingInstance, Integer currentFloor, float currentZoom){
        this.activeBuilding = buildingInstance;
        buildingInstance.showBuilding(currentFloor);

        displayListOfFloors(true);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }

        map.setMyLocationEnabled(false);


    }

    /**
     * Hides the active building and every other registered building, closes the floor list and
     * restores the default map style.
     */
    public void hideActiveBuilding(){
        if(this.activeBuilding != null){
            this.activeBuilding.hideBuilding();
            this.activeBuilding = null;
        }

        if(this.listOfBuildings != null) {
            for (Building buildingToHide : this.listOfBuildings) {
                buildingToHide.hideBuilding();
            }
        }

        displayListOfFloors(false);
        map.setMapStyle(null);
        // The my-location layer is turned back on only when the fine or the coarse location
        // permission is granted; the maps API rejects enabling it without one.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            map.setMyLocationEnabled(true);
        }
    }

    private void updateActiveBuildingDisplay(float currentZoom){
        if(this.activeBuilding != null){
            this.activeBuilding.updateDisplay(this.activeBuilding.getCurrentFloorIndex(), currentZoom);
        }
    }

    /**
     * Returns the smallest distance in metres from any outline vertex to center. It starts at
     * 300000 m, so an empty outline, or one whose vertices are all farther away, returns 300000.
     * Example: vertices 40 m and 25 m away give 25.
     */
    private double computeMinDistanceToCenter(List<LatLng> polygonPoints, LatLng center){
        final double DEFAULT_MIN_DISTANCE = 300000;
        double minDistance = DEFAULT_MIN_DISTANCE;
        for(LatLng polygonPoint : polygonPoints){
            double distanceFromCenter = SphericalUtil.computeDistanceBetween(polygonPoint, center);
            if(distanceFromCenter < minDistance){
                minDistance = distanceFromCenter;
            }
        }

        return minDistance;
    }

    /**
     * Picks, among buildings with an outline vertex inside the visible bounds or with the screen
     * centre inside their outline, the one whose nearest vertex is closest to the screen centre.
     * Returns null when no building qualifies.
     */
    private Building getVisibleBuilding(){
        Projection projection = this.map.getProjection();
        VisibleRegion region = projection.getVisibleRegion();
        final LatLngBounds screenBounds = region.latLngBounds;
        int buildingIndex = -1;
        boolean visibleBuildingFound = false;
        // Only a starting value: the first qualifying building always replaces it through the
        // visibleBuildingFound branch.
        double lastDistanceToCenter = 300000000;

        for(int listBuildingsIterator = 0; listBuildingsIterator < listOfBuildings.size(); listBuildingsIterator++){

            boolean boundsContainsBuilding = false;

            //iterate through points of building and check if any of the points of building is visible on the screen
            //once a visible point is found, the remaining points are skipped
            for(int iteratePolygonTillIndex = 0; !boundsContainsBuilding && iteratePolygonTillIndex < listOfBuildings.get(listBuildingsIterator).getBuildingOutline().size(); iteratePolygonTillIndex++){
                if(screenBounds.contains(listOfBuildings.get(listBuildingsIterator).getBuildingOutline().get(iteratePolygonTillIndex))){
                    boundsContainsBuilding = true;
                }
            }

            if(!boundsContainsBuilding){
                //if there is no single point of the building outline on screen, we have to check alternative solution
                //check if this building outline polygon contains center point of the screen
                // geodesic false treats the outline edges as straight lines on the map
                // projection.
                if(PolyUtil.containsLocation(screenBounds.getCenter(), listOfBuildings.get(listBuildingsIterator).getBuildingOutline(), false)){
                    boundsContainsBuilding = true;
                }
            }

            if(boundsContainsBuilding){
                //this approach selects the BUILDING with minimal distance to the screen CENTER
                double currentDistanceToCenter = this.computeMinDistanceToCenter(listOfBuildings.get(listBuildingsIterator).getBuildingOutline(), screenBounds.getCenter());
                // Example: building 0 is 50 m from the centre and building 2 is 20 m away, so
                // building 2 wins. With equal distances the earlier index stays, because the
                // comparison is strict.
                if(!visibleBuildingFound){
                    lastDistanceToCenter = currentDistanceToCenter;
                    visibleBuildingFound = true;
                    buildingIndex = listBuildingsIterator;
                } else if(currentDistanceToCenter < lastDistanceToCenter){
                    lastDistanceToCenter = currentDistanceToCenter;
                    buildingIndex = listBuildingsIterator;
                }

            }
        }

        // -1 means no building passed either check.
        if(buildingIndex != -1){
            return listOfBuildings.get(buildingIndex);
        }


        return null;
    }


    ///
    /// search object based on marker click
    ///

    public MapObject findObjectBasedOnMarkerClick(Marker clickedMarker){

        //no matching is performed, the result is always null
        if(this.activeBuilding != null){

            for(BuildingFloor buildingFloor : this.activeBuilding.getFloors()){

                for(MapPointObject buildingInteriorPoint : buildingFloor.getIndoorPoints()){
                }

                for(MapPolygonObject buildingInteriorPolygon : buildingFloor.getIndoorPolygons()){
                }
            }
        }

        return null;
    }

    public MapPolygonObject findObjectBasedOnPolygonClick(Polygon clickedPolygon){
        return null;
    }

    public void onCameraChanged(CameraPosition cameraPosition){
    }

    /**
     * A non-null object replaces the previous selection. Only a polygon object is highlighted and
     * has the camera moved to its centre at currentZoom; a point object is stored with no
     * highlight or camera move. Null cancels any polygon highlight and clears the selection.
     */
    public void setCurrentlySelectedObject(MapObject selectedObject, float currentZoom){
        if(selectedObject != null) {
            //cancel highlighting to previous object
            if((this.currentlySelectedObject != null) && (this.currentlySelectedObject instanceof MapPolygonObject)){
                ((MapPolygonObject)this.currentlySelectedObject).cancelPolygonHighlight(context);
            }

            //update currently selected object
            this.currentlySelectedObject = selectedObject;

            //highlight currently selected polygon object
            if(selectedObject instanceof MapPolygonObject){
                ((MapPolygonObject) selectedObject).highlightPolygon(context);

                MapObjectsManager.zoomCamera(this.map, PolygoneUtils.getPolygonCenter(((MapPolygonObject) selectedObject).getPolygonPosition()), currentZoom);
            }
        } else {


            //cancel highlighting to previous object
            if((this.currentlySelectedObject != null) && (this.currentlySelectedObject instanceof MapPolygonObject)){
                ((MapPolygonObject)this.currentlySelectedObject).cancelPolygonHighlight(context);
            }

            //update currently selected object
            this.currentlySelectedObject = null;
        }
    }

    /**
     * Case-insensitive substring match on names across all buildings and floors, with points added
     * before polygons for each floor. An empty query matches every object, since every string
     * contains "". A null name throws.
     */
    public List<MapObject> findObject(String searchQuery){
        // toLowerCase uses the default locale on both the query and the names, so the two are
        // folded the same way.
        String query = searchQuery.toLowerCase();

        List<MapObject> foundObjects = new ArrayList<>();

        for(Building buildingBeingIterated : this.listOfBuildings){
            for(BuildingFloor buildingFloorBeingIterated : buildingBeingIterated.getFloors()){
                for(MapPointObject indoorPointTag : buildingFloorBeingIterated.getIndoorPoints()){
                    if(indoorPointTag.getName().toLowerCase().contains(query)){
                        foundObjects.add(indoorPointTag);
                    }
                }

                for(MapPolygonObject indoorPolygonTag : buildingFloorBeingIterated.getIndoorPolygons()){
                    if(indoorPolygonTag.getName().toLowerCase().contains(query)){
                        foundObjects.add(indoorPolygonTag);
                    }
                }
            }
        }

        return foundObjects;
    }

    /**
     * Exact, case-sensitive id match on point objects only. It returns the first hit in building
     * and floor order, or null.
     */
    public MapObject findPointObject(String searchQuery){
        for(Building buildingBeingIterated : this.listOfBuildings){
            for(BuildingFloor buildingFloorBeingIterated : buildingBeingIterated.getFloors()){
                for(MapPointObject indoorPointTag : buildingFloorBeingIterated.getIndoorPoints()){
                    if(indoorPointTag.getId().equals(searchQuery)){
                        return indoorPointTag;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Same as findPointObject, but it searches only polygon objects.
     */
    public MapObject findPolygonObject(String searchQuery){
        for(Building buildingBeingIterated : this.listOfBuildings){
            for(BuildingFloor buildingFloorBeingIterated : buildingBeingIterated.getFloors()){
                for(MapPolygonObject indoorPolygonTag : buildingFloorBeingIterated.getIndoorPolygons()){
                    if(indoorPolygonTag.getId().equals(searchQuery)){
                        return indoorPolygonTag;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Zoom to object
     */

    private void highlightPointObject(MapObject point){

        MapIndoorPoint mapIndoorPoint = (MapIndoorPoint)point;

        for(Building buildingBeingIterated : this.listOfBuildings){
            for(int floorIterator = 0; floorIterator < buildingBeingIterated.getFloors().size(); floorIterator++){
                if(buildingBeingIterated.getFloors().get(floorIterator).getId() == mapIndoorPoint.getFloorID()){

                    MapObjectsManager.zoomCamera(this.map, mapIndoorPoint.getLocation(), 20.1f);
                    activeBuilding = buildingBeingIterated;
                    buildingBeingIterated.showFloor(floorIterator);
                    displayListOfFloors(true);
                }
            }
        }

    }

    /**
     * The cast requires a MapIndoorPolygon. The owning building and floor are activated as for
     * points, and the camera move comes from setCurrentlySelectedObject.
     */
    private void highlightPolygonObject(MapObject polygon){
        MapIndoorPolygon mapIndoorPolygon = (MapIndoorPolygon)polygon;

        for(Building buildingBeingIterated : this.listOfBuildings){
            for(int floorIterator = 0; floorIterator < buildingBeingIterated.getFloors().size(); floorIterator++){
                if(buildingBeingIterated.getFloors().get(floorIterator).getId() == mapIndoorPolygon.getFloorID()){
                    activeBuilding = buildingBeingIterated;
                    buildingBeingIterated.showFloor(floorIterator);
                    displayListOfFloors(true);

                    // Selecting the polygon also highlights it and centres the camera on it at
                    // zoom 20.1.
                    this.setCurrentlySelectedObject(polygon, 20.1f);
                }
            }
        }
    }

    /**
     * Dispatches on the runtime type. Any other MapObject type is ignored.
     */
    public void highlightObject(MapObject objectToBeHighlighted){
        if(objectToBeHighlighted instanceof MapIndoorPoint){
            this.highlightPointObject(objectToBeHighlighted);
        }

        if(objectToBeHighlighted instanceof MapIndoorPolygon){
            this.highlightPolygonObject(objectToBeHighlighted);
        }
    }

    public Building getActiveBuilding(){
        return this.activeBuilding;
    }

    /**
     * Renders each floor label into the floor row layout. A recycled row view is reused when the
     * list passes one in.
     */
    private class FloorListAdapter extends ArrayAdapter<String> {
        private List<String> items;
        private Context mContext;

        FloorListAdapter(Context context, List<String> feedItemList) {
            super(context, R.layout.map_campus_map_floor_list_row, feedItemList);
            items = feedItemList;
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            if (convertView == null) {
                LayoutInflater vi = LayoutInflater.from(getContext());
                // Inflated without a parent, so the row takes no layout parameters from the list.
                convertView = vi.inflate(R.layout.map_campus_map_floor_list_row, null);

            }

            String floorOrderNumber = getItem(position);

            // A null label leaves the row's text as it was.
            if(floorOrderNumber != null){
               TextView floorOrderNumberTextView = convertView.findViewById(R.id.floor_number);
               floorOrderNumberTextView.setText(floorOrderNumber);
            }

            return convertView;
        }
    }

    /**
     * Called on each floor row tap, before the floor is switched.
     */
    public interface OnFloorListClickListener {
        void onFloorItemClicked();
    }

}
