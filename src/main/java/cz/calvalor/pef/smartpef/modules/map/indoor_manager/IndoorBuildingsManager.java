/*
 * Shows indoor floor plans of campus buildings on a Google map once the camera is at zoom 18 or
 * more and a building outline is in view. onCameraChanged picks the visible building nearest the
 * screen center and hands it to showBuilding. If that building's map objects are already held in
 * buildings, they are shown again. Otherwise a LoadIndoorBuildingAsyncTask builds marker and
 * polygon options off the main thread, and onProgressUpdate adds the real objects floor by floor
 * on the main thread. activeBuildingID, the buildings map and the single running task reference
 * are shared by all of these paths, and the floor list RecyclerView drives showFloor.
 */
package cz.calvalor.pef.smartpef.modules.map.indoor_manager;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.common.utils.PolygoneUtils;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectsManager;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.BuildingFloor;
import cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes.BuildingFloorObjects;
import cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes.BuildingObjects;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPoint;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapIndoorPolygon;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPointObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapPolygonObject;
import cz.calvalor.pef.smartpef.modules.map.symbology.PointSymbologyUtil;
import cz.calvalor.pef.smartpef.modules.map.symbology.SymbologyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IndoorBuildingsManager {

    /**
     * buildingLoaded fires from onPostExecute only when a finished load is still wanted;
     * cancelSelection fires when the active building is torn down or a cached floor is switched.
     */
    public interface OnBuildingStateChange{
        void buildingLoaded();
        void cancelSelection();
    }

    private OnBuildingStateChange onBuildingStateChange;

    /**
     * Copy of the constructor's building models; getBuilding and getVisibleBuilding search it
     * linearly, and it supplies outlines, floors and default floors.
     */
    private List<Building> listOfBuildings = new ArrayList<>();
    private GoogleMap map;
    private AppCompatActivity context;
    /**
     * Non-null only while a load runs; onPostExecute sets it back to null. While it is set,
     * showBuilding and hideBuilding only change the task's flag instead of touching buildings, so
     * at most one load runs at a time.
     */
    private LoadIndoorBuildingAsyncTask loadIndoorBuildingAsyncTask;
    private FloorListAdapter floorListAdapter;
    private RecyclerView floorsRecyclerView;
    private CardView listOfFloorsContainer;

    /**
     * Building whose indoor content is current; null when zoomed out below 18 or when no building
     * is in view.
     */
    private Long activeBuildingID = null;

    /**
     * Map objects per building id. showBuilding puts an empty entry before the load starts, so
     * after a load containsKey is true and the cached path is taken.
     */
    private HashMap<Long, BuildingObjects> buildings = new HashMap<>();

    /**
     * A null list gives an empty list of buildings. The floor views are looked up in the activity
     * layout, so it must already be inflated. onCameraChanged runs at once, so a building already
     * in view at start is loaded.
     */
    public IndoorBuildingsManager(List<Building> buildings, GoogleMap map, AppCompatActivity context, OnBuildingStateChange onBuildingStateChange){
        if(buildings != null)
            this.listOfBuildings.addAll(buildings);
        this.map = map;
        this.context = context;
        floorsRecyclerView = context.findViewById(R.id.list_of_floor);
        listOfFloorsContainer = context.findViewById(R.id.list_of_floors_container);
        this.onBuildingStateChange = onBuildingStateChange;
        onCameraChanged();
    }

    /**
     * Copies the floors into a fresh list, so the adapter's later clear in setNewList never
     * empties the building's own list. The first call creates the layout manager and adapter;
     * later calls swap the data. The given default floor becomes the highlighted row, and the
     * container is always made visible.
     */
    private void setFloorsList(List<BuildingFloor> buildingFloors, Long defaultFloor){
        List<BuildingFloor> data = new ArrayList<>();
        if(buildingFloors != null)
            data.addAll(buildingFloors);
        if(floorListAdapter == null) {
            floorsRecyclerView.setLayoutManager(new LinearLayoutManager(SmartPEFApplication.getAppContext()));
            floorListAdapter = new FloorListAdapter(data, defaultFloor);
            floorsRecyclerView.setAdapter(floorListAdapter);
        }else{
            floorListAdapter.setNewList(data, defaultFloor);
            floorListAdapter.notifyDataSetChanged();
        }

        listOfFloorsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Dropping the adapter makes the next setFloorsList build a new adapter and layout manager.
     */
    private void hideFloorList(){
        listOfFloorsContainer.setVisibility(View.GONE);
        floorListAdapter = null;
        floorsRecyclerView.setAdapter(floorListAdapter);
    }

    /**
     * While any load runs, this only marks it unwanted, whatever id is passed; the objects it
     * creates are still stored. Otherwise a known building is hidden and the map style reset to
     * the default. An unknown id does nothing.
     */
    public void hideBuilding(Long buildingID){
        if(loadIndoorBuildingAsyncTask != null){
            loadIndoorBuildingAsyncTask.setShowBuilding(false);
        }else if(buildings.containsKey((buildingID))){
            buildings.get(buildingID).hideBuilding();
            map.setMapStyle(null);
        }
    }

    /**
     * Linear search by id that returns null when nothing matches; callers such as showBuilding and
     * onPostExecute use the result directly, so the id must be in listOfBuildings.
     */
    private Building getBuilding(Long buildingID) {

        for (Building building : listOfBuildings) {
            if (building.getBuildingId().equals(buildingID)) {
                return building;
            }
        }

        return null;
    }

    /**
     * There are three cases. With no load running and the building cached, it shows the floor for
     * the current zoom and refreshes the floor list. With no load running and the building not
     * cached, it starts a load. With a load running for the same building, the load is marked
     * wanted again. A request for another building is dropped here and served by onPostExecute
     * through activeBuildingID.
     */
    public void showBuilding(Long buildingID, Long floorID){
        if(loadIndoorBuildingAsyncTask == null){
            if(buildings.containsKey((buildingID))){
                CameraPosition cameraPosition = map.getCameraPosition();
                buildings.get(buildingID).showBuilding(floorID, cameraPosition.zoom);
                setFloorsList(getBuilding(buildingID).getFloors(), floorID);
            }else {
                // The entry must exist before the task runs, because addFloor in the task appends
                // each floor to buildings.get(buildingID).
                buildings.put(buildingID, new BuildingObjects());
                loadIndoorBuildingAsyncTask = new LoadIndoorBuildingAsyncTask(buildingID, floorID);
                loadIndoorBuildingAsyncTask.execute();
            }
        }else if(buildingID.equals(loadIndoorBuildingAsyncTask.buildingID)){
            loadIndoorBuildingAsyncTask.setShowBuilding(true);
        }
    }

    /**
     * With no active building this does nothing. A floor not yet in BuildingObjects is built now
     * on the main thread and shown. A cached floor that differs from the visible one is shown at
     * the current zoom and the selection is cancelled. Picking the visible floor changes nothing.
     */
    public void showFloor(Long floorID){
        if(activeBuildingID != null) {
            if (buildings.get(activeBuildingID).getFloor(floorID) == null) {
                buildings.get(activeBuildingID).hideVisibleFloor();
                BuildingFloor buildingFloor = getBuilding(activeBuildingID).getFloor(floorID);
                if (buildingFloor != null) {
                    BuildingFloorObjects objects = addFloorToMap(buildingFloor, true);
                    buildings.get(activeBuildingID).addFloor(objects);
                }
            } else if (!buildings.get(activeBuildingID).getVisibleFloor().getFloorID().equals(floorID)) {
                buildings.get(activeBuildingID).hideVisibleFloor();
                buildings.get(activeBuildingID).showBuilding(floorID, map.getCameraPosition().zoom);
                onBuildingStateChange.cancelSelection();
            }
        }
    }

    /**
     * Asks each building's objects in turn and stops at the first hit; returns null when none has
     * the id. HashMap iteration order is unspecified.
     */
    public Marker getMarker(Long id){
        Marker marker = null;
        Iterator iterator = buildings.entrySet().iterator();
        while (iterator.hasNext() && marker == null){
            Map.Entry pair = (Map.Entry)iterator.next();
            marker = ((BuildingObjects)pair.getValue()).getMarker(id);
        }
        return marker;
    }

    public Polygon getPolygon(Long id){
        Polygon polygon = null;
        Iterator iterator = buildings.entrySet().iterator();
        while (iterator.hasNext() && polygon == null){
            Map.Entry pair = (Map.Entry)iterator.next();
            polygon = ((BuildingObjects)pair.getValue()).getPolygon(id);
        }
        return polygon;
    }

    /**
     * True once a marker or polygon with this id exists in any building; objects of a running load
     * count only after onProgressUpdate has added them.
     */
    public boolean isObjectLoaded(Long id){
        return getMarker(id) != null || getPolygon(id) != null;
    }

    /**
     * Below zoom 18, or with no building in view, the active building is hidden, the floor list
     * removed, the selection cancelled and the id cleared. At 18 or more, a newly nearest building
     * replaces the active one. The same building gets updateBuilding with the current zoom. With
     * none active, the nearest one is shown at its default floor. Example: panning at zoom 19 from
     * A to B makes getVisibleBuilding return B, so A is hidden, B becomes active and
     * showBuilding(B, B's default floor) runs.
     */
    public void onCameraChanged(){
        if(map.getCameraPosition().zoom >= 18) {
            Building visibleBuilding = getVisibleBuilding();
            if(visibleBuilding != null){
                if(activeBuildingID != null){
                    if(!activeBuildingID.equals(visibleBuilding.getBuildingId())){
                        hideBuilding(activeBuildingID);
                        // activeBuildingID is set before showBuilding, so a running load's
                        // onPostExecute can see that another building is now wanted.
                        activeBuildingID = visibleBuilding.getBuildingId();
                        showBuilding(visibleBuilding.getBuildingId(), Long.valueOf(visibleBuilding.getDefaultFloor()));
                    }else{
                        // The entry is missing when showBuilding was dropped because a load for
                        // another building was running.
                        if(buildings.get(activeBuildingID) != null)
                        buildings.get(activeBuildingID).updateBuilding(map.getCameraPosition().zoom);
                    }
                }else{
                    activeBuildingID = visibleBuilding.getBuildingId();
                    showBuilding(visibleBuilding.getBuildingId(), Long.valueOf(visibleBuilding.getDefaultFloor()));
                }
            }else{
                if(activeBuildingID != null){
                    hideBuilding(activeBuildingID);
                    hideFloorList();
                    onBuildingStateChange.cancelSelection();
                    activeBuildingID = null;
                }
            }
        }else{
            if(activeBuildingID != null){
                hideBuilding(activeBuildingID);
                hideFloorList();
                onBuildingStateChange.cancelSelection();
                activeBuildingID = null;
            }
        }

    }

    /**
     * A building counts as visible if any outline vertex lies in the screen bounds, or if the
     * screen center lies inside the outline. Among visible buildings, the one with the smallest
     * vertex-to-center distance wins, and ties keep the earlier one because the test is strict.
     * Example: A's nearest vertex at 40 m and B's at 15 m picks B.
     */
    private Building getVisibleBuilding(){
        LatLngBounds currentScreen = map.getProjection().getVisibleRegion().latLngBounds;
        // This start value never matters, because the first visible building is taken through the
        // null branch.
        double minSize = 300000000;
        Long bestBuildingIDFit = null;

        // Picks the visible building whose outline comes closest to the screen center
        for (Building building : listOfBuildings) {
            Long buildingID = building.getBuildingId();
            boolean visible = false;

            int i = 0;
            while(!visible && i < building.getBuildingOutline().size()){
                if(currentScreen.contains(building.getBuildingOutline().get(i))){
                    visible = true;
                }
                i++;
            }

            if(!visible) {
                // Catches a building that fills the whole screen, so that none of its vertices
                // fall inside the bounds.
                if (PolyUtil.containsLocation(currentScreen.getCenter(), building.getBuildingOutline(), false)) {
                    visible = true;
                }
            }

            if(visible) {
                double minDistance = computeMinDistanceToCenter(building.getBuildingOutline(), currentScreen.getCenter());
                if(bestBuildingIDFit == null){
                    bestBuildingIDFit = buildingID;
                    minSize = minDistance;
                }else if(minDistance < minSize){
                    bestBuildingIDFit = buildingID;
                    minSize = minDistance;
                }
            }
        }

        if(bestBuildingIDFit != null)
            return getBuilding(bestBuildingIDFit);
        return null;
    }

    /**
     * Returns the great-circle distance in metres from the nearest outline vertex to the center,
     * measuring to vertices only and not to edges. An empty list, or vertices all farther than
     * 300000 m, returns 300000.
     */
    private double computeMinDistanceToCenter(List<LatLng> listOfPoint, LatLng center){
        double minDistance = 300000;
        for(LatLng point : listOfPoint){
            double distance = SphericalUtil.computeDistanceBetween(point, center);
            if(distance < minDistance)
                minDistance = distance;
        }
        return minDistance;
    }

    /**
     * Builds one floor's objects on the calling thread, which must be the map's main thread. Point
     * markers are always added hidden, while polygons follow visible for both visibility and
     * clickability. The current zoom goes to BuildingFloorObjects with each object, and every tag
     * holds the model id.
     */
    public BuildingFloorObjects addFloorToMap(BuildingFloor floor, boolean visible){

        BuildingFloorObjects floorObjects = new BuildingFloorObjects(floor.getId());

        floorObjects.setVisible(visible);

        for (MapPointObject object : floor.getIndoorPoints()) {

            MarkerOptions markerOptions = MapObjectsManager.createMapPointObjectMarkerOptions(context, object);
            markerOptions.visible(false);
            if (markerOptions != null) {
                Marker marker = MapObjectsManager.addMarkerToMap(map, markerOptions);
                marker.setTag(object.getId());
                // The snippet carries a number chosen by type: department points get one value and
                // every other point another.
                if(object.getType().equals("department"))
                    marker.setSnippet(String.valueOf(6));
                else
                    marker.setSnippet(String.valueOf(2));
                floorObjects.addIndoorPoint(object.getId(), marker, map.getCameraPosition().zoom);
            }
        }
        for (MapPolygonObject object : floor.getIndoorPolygons()) {
            PolygonOptions polygonOptions = MapObjectsManager.createBuildingPolygonOptions(context, object);
            polygonOptions.visible(visible);
            polygonOptions.clickable(visible);
            Polygon polygon = MapObjectsManager.addPolygonToMap(map, polygonOptions);
            polygon.setTag(object.getId());
            Marker marker = null;
            if (object.getName() != null && !object.getName().isEmpty()) {

                // Assumes each polygon object on a floor is a MapIndoorPolygon; the label sits at
                // the polygon's center.
                MarkerOptions title = SymbologyUtil.createTitleAsMarker(map, context, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), object.getName(), false);
                marker = MapObjectsManager.addMarkerToMap(map, title);
                marker.setTag(object.getId());
                // Title snippets get one number for classroom_and_laboratory, another for office,
                // and a third for all other types.
                if(object.getType().equals("classroom_and_laboratory"))
                    marker.setSnippet(String.valueOf(4));
                else if(object.getType().equals("office"))
                    marker.setSnippet(String.valueOf(5));
                else
                    marker.setSnippet(String.valueOf(3));

            }

            floorObjects.addIndoorPolygon(object.getId(), polygon, marker, map.getCameraPosition().zoom);
        }

        return floorObjects;
    }

    /**
     * Searches the models, not the map objects, over every building and floor, points before
     * polygons; the first id match wins and null means no match. Buildings with null floors are
     * skipped.
     */
    public MapObject getObject(Long id){
        for (Building building : listOfBuildings) {
            if(building.getFloors() != null) {
                for (BuildingFloor floor : building.getFloors()) {
                    for (MapIndoorPoint object : floor.getIndoorPoints()) {
                        if (object.getId().equals(id))
                            return object;
                    }
                    for (MapIndoorPolygon object : floor.getIndoorPolygons()) {
                        if (object.getId().equals(id))
                            return object;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Splits loading across threads. doInBackground builds options and caches them by object id,
     * then publishes each object. onProgressUpdate, on the main thread as GoogleMap requires,
     * turns the cached options into map objects and registers them with their floor.
     */
    private class LoadIndoorBuildingAsyncTask extends AsyncTask<Void, MapObject, Void>{

        /**
         * Icon cache by point type, so each type's icon is created once per load.
         */
        private HashMap<String, BitmapDescriptor> markerIcons = new HashMap<>();
        private HashMap<Long, MarkerOptions> markers = new HashMap<>();
        private HashMap<Long, PolygonOptions> polygons = new HashMap<>();
        private HashMap<Long, MarkerOptions> titles = new HashMap<>();

        /**
         * addFloor puts a floor here before publishing its objects, so onProgressUpdate finds it
         * through the object's floor id.
         */
        private HashMap<Long, BuildingFloorObjects> floorObjectsHashMap = new HashMap<>();

        private Long buildingID;
        private Long floorID;

        /**
         * Starts true; hideBuilding and showBuilding flip it during the load, and onPostExecute
         * reads it.
         */
        private boolean showBuilding = true;

        private CardView loadingBuildingInfo;

        /**
         * Runs where the task is created, from showBuilding, and shows the loading card at once.
         */
        public LoadIndoorBuildingAsyncTask(Long buildingID, Long floorID) {
            this.buildingID = buildingID;
            this.floorID = floorID;
            loadingBuildingInfo = context.findViewById(R.id.indoor_loading_info);
            loadingBuildingInfo.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(MapObject... values) {
            // publishProgress is always called with one object, so only the first value is read.
            MapObject object = values[0];

            if(object instanceof MapIndoorPoint) {
                MarkerOptions markerOptions = markers.get(object.getId());
                if (markerOptions != null) {
                    Marker marker = MapObjectsManager.addMarkerToMap(map, markerOptions);
                    marker.setTag(object.getId());
                    if(object.getType().equals("department"))
                        marker.setSnippet(String.valueOf(6));
                    else
                        marker.setSnippet(String.valueOf(2));
                    floorObjectsHashMap.get(((MapIndoorPoint)object).getFloorID()).addIndoorPoint(object.getId(), marker, map.getCameraPosition().zoom);
                }
            }
            if(object instanceof MapIndoorPolygon){
                PolygonOptions polygonOptions = polygons.get(object.getId());
                if(polygonOptions != null) {
                    Polygon polygon = MapObjectsManager.addPolygonToMap(map, polygonOptions);
                    polygon.setTag(object.getId());
                    Marker marker = null;
                    // titles holds an entry only for polygons with a non-empty name.
                    if(titles.containsKey(object.getId())) {
                        MarkerOptions title = SymbologyUtil.createTitleAsMarker(map, context, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), object.getName(), false);
                        marker =  MapObjectsManager.addMarkerToMap(map, title);
                        if (title != null) {
                            marker.setTag(object.getId());
                            if (object.getType().equals("classroom_and_laboratory"))
                                marker.setSnippet(String.valueOf(4));
                            else if (object.getType().equals("office"))
                                marker.setSnippet(String.valueOf(5));
                            else
                                marker.setSnippet(String.valueOf(3));
                        }


                    }

                    floorObjectsHashMap.get(((MapIndoorPolygon)object).getFloorID()).addIndoorPolygon(object.getId(), polygon, marker, map.getCameraPosition().zoom);
                }
            }

            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the background thread. Point options are built here with a cached icon and a
         * centered anchor, and are hidden. Polygons are hidden and not clickable. Because
         * publishProgress only posts work to the main thread, the floor can be appended to
         * buildings before all its objects are on the map.
         */
        private void addFloor(BuildingFloor buildingFloor){
            BuildingFloorObjects floor = new BuildingFloorObjects(buildingFloor.getId());
            floorObjectsHashMap.put(buildingFloor.getId(), floor);
            for (MapPointObject object : buildingFloor.getIndoorPoints()) {

                MarkerOptions markerOptions = new MarkerOptions().position(object.getLocation());

                BitmapDescriptor icon;

                if(markerIcons.containsKey(object.getType()))
                    icon = markerIcons.get(object.getType());
                else{
                    icon = PointSymbologyUtil.getMapPointObjectIcon(context, object.getType(), 1);
                    markerIcons.put(object.getType(), icon);
                }

                markerOptions.icon(icon);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.visible(false);
                markers.put(object.getId(), markerOptions);
                publishProgress(object);
            }
            for (MapPolygonObject object : buildingFloor.getIndoorPolygons()) {
                PolygonOptions polygonOptions = MapObjectsManager.createBuildingPolygonOptions(context, object);
                polygonOptions.visible(false);
                polygonOptions.clickable(false);
                polygons.put(object.getId(), polygonOptions);

                if (object.getName() != null && !object.getName().isEmpty()) {

                    MarkerOptions title = SymbologyUtil.createTitleAsMarker(map, context, PolygoneUtils.getPolygonCenter(((MapIndoorPolygon) object).getPolygonPosition()), object.getName(), false);
                    titles.put(object.getId(), title);
                }
                publishProgress(object);
            }

            buildings.get(buildingID).addFloor(floor);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //show floor first
            Building building = getBuilding(buildingID);
            if(building.getFloors() == null)
                return null;

            // Two passes publish the requested floor's objects first, then every other floor; a
            // building with null floors loads nothing.
            for (BuildingFloor buildingFloor : getBuilding(buildingID).getFloors()) {
                if(buildingFloor.getId().equals(floorID))
                    addFloor(buildingFloor);
            }

            for (BuildingFloor buildingFloor : getBuilding(buildingID).getFloors()) {
                if(!buildingFloor.getId().equals(floorID))
                    addFloor(buildingFloor);
            }

            return null;
        }

        /**
         * The task reference is cleared first, so the showBuilding calls below take the cached
         * path instead of re-flagging this task. If still wanted, the view is re-evaluated, the
         * loaded floor shown, the list refreshed and the listener told. If unwanted while another
         * building became active, that building is shown next.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadIndoorBuildingAsyncTask = null;
            if(showBuilding) {
                onCameraChanged();
                showBuilding(buildingID, floorID);
                setFloorsList(getBuilding(buildingID).getFloors(), floorID);
                if(onBuildingStateChange != null)
                    onBuildingStateChange.buildingLoaded();
            }
            loadingBuildingInfo.setVisibility(View.GONE);
            // A request for another building that came in during this load is served now.
            if(!showBuilding && activeBuildingID != null && !activeBuildingID.equals(buildingID))
                showBuilding(activeBuildingID, Long.valueOf(getBuilding(activeBuildingID).getDefaultFloor()));
        }

        /**
         * The loading card's visibility follows the flag.
         */
        public void setShowBuilding(boolean showBuilding) {
            if(showBuilding)
                loadingBuildingInfo.setVisibility(View.VISIBLE);
            else
                loadingBuildingInfo.setVisibility(View.GONE);
            this.showBuilding = showBuilding;
        }
    }

    /**
     * One row per floor, with the selected floor highlighted. A tap switches the map floor through
     * showFloor, marks that floor selected and rebinds every row so the old highlight clears.
     */
    public class FloorListAdapter extends RecyclerView.Adapter<FloorListAdapter.MyViewHolder> {

        private List<BuildingFloor> listOfFloors;
        private Long defaultFloor;
        private Long selectedFloor;

        public FloorListAdapter(List<BuildingFloor> buildingFloors, Long defaultFloor) {
            this.listOfFloors = buildingFloors;
            this.defaultFloor = defaultFloor;
            this.selectedFloor = defaultFloor;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.map_campus_map_floor_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            BuildingFloor floor = listOfFloors.get(position);
            holder.floorNumber.setText(floor.getName());
            if(floor.getId().equals(selectedFloor))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.floor_list_selected));
            else
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the row's current place in the list
                    // is used rather than the one it had when bound.
                    showFloor(listOfFloors.get(holder.getAdapterPosition()).getId());
                    selectedFloor = listOfFloors.get(holder.getAdapterPosition()).getId();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listOfFloors.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView floorNumber;

            public MyViewHolder(View view) {
                super(view);
                floorNumber = view.findViewById(R.id.floor_number);
            }
        }

        /**
         * Clears and refills the adapter's own list, and the selection resets to the new default;
         * the caller must then notify the adapter.
         */
        private void setNewList(List<BuildingFloor> floors, Long defaultFloor){
            this.defaultFloor = defaultFloor;
            this.selectedFloor = defaultFloor;
            listOfFloors.clear();
            if(floors != null)
                listOfFloors.addAll(floors);
        }
    }
}
