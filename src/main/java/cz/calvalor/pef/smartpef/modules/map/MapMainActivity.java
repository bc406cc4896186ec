/*
 * Shows the campus map and lets the user find, highlight and zoom to buildings and outdoor points.
 * onCreate reads the target centroid, zoom and object from the intent, requests the map and
 * schedules initMap. initMap fetches buildings and outdoor points into the shared lists, creates
 * the MapManager and saves the data to SQLite on a background task. onMapReady and the initMap
 * callback may finish in either order, so both can create the MapManager, with a null check
 * keeping it to one. Location features use a GoogleApiClient connected from onStart to onStop,
 * plus a fused location client.
 */
package cz.calvalor.pef.smartpef.modules.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.SmartPEFApplication;
import cz.calvalor.pef.smartpef.architecture.activity.BaseActivity;
import cz.calvalor.pef.smartpef.data.database.DatabaseProvider;
import cz.calvalor.pef.smartpef.data.models.PeopleResponse;
import cz.calvalor.pef.smartpef.modules.map.activity.MapSearchActivity;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapBuildingsDao;
import cz.calvalor.pef.smartpef.modules.map.database.DaoImplementations.MapOutdoorPointsDao;
import cz.calvalor.pef.smartpef.modules.map.firebase.MapFirebaseDataConnector;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectsManager;
import cz.calvalor.pef.smartpef.modules.map.managers.MapStateManager;
import cz.calvalor.pef.smartpef.modules.map.model.Building;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(BaseActivity.class)
public class MapMainActivity extends Hilt_MapMainActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {

    //Request code used for recognizing callback from map search activity
    private final static int MAP_SEARCH_REQUEST_CODE = 200;
    //Request code used for location permission request
    private final static int PERMISSIONS_MAP_REQUEST_CODE = 300;
    //google api
    private GoogleApiClient googleApiClient;
    //google map + utils
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Stays null until onMapReady assigns it.
     */
    private GoogleMap googleMap;
    /**
     * Created once, either by onMapReady or by the initMap callback. Until then zoomHome, back
     * handling and search results leave it alone.
     */
    private MapManager mapManager;
    //map fragment
    private SupportMapFragment mapFragment;
    //list of all buildings, which will be fetched from firebase directly on start and saved to sqlite database
    //list is also used for checking if buildingobjects were loaded and ready for use
    private List<Building> buildings = new ArrayList<>();
    //list of all outdoor points, which will be fetched from firebase directly on start and saved to sqlite database
    //list is also used for checking if points were loaded and ready for use
    private List<MapOutdoorPoint> outdoorPoints = new ArrayList<>();
    //boolean to confirm activity is running all code based on that
    private boolean activityFinished = false;
    //long ID of building to load, getted from intent
    private long buildingToLoadID = 0;
    //LatLng point of centroid if we are pointing in map to place detail, getted from intent
    private LatLng buildingCentroid = null;
    //Float zoomLevel which will have at start
    private Float zoomLevel = 18.5f;
    /**
     * A value of -10 means no preselected object: it reaches MapManager as null and skips the
     * highlight after saving.
     */
    private long objectID = -10;
    private List<PeopleResponse> people = new ArrayList<>();
    /**
     * Created along with the activity, so the delayed initMap runs on the main thread. onDestroy
     * removes any callback still pending.
     */
    private final Handler initMapHandler = new Handler();
    private final Runnable initMapRunnable = this::initMap;

    public List<PeopleResponse> getPeople() {
        return people;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbar();
        //obtaining intent data (building id and building centroid)
        buildingToLoadID = getIntent().getLongExtra("building_id", -1);
        //if we have point where to zoom it in intent
        if (getIntent().hasExtra("building_centroid_lat") && getIntent().hasExtra("building_centroid_lon")) {
            // The centroid is used only when both lat and lon extras exist. With just one of them,
            // the campus default and zoom 14 apply, and any zoom_level extra is ignored because it
            // is read only in this branch.
            buildingCentroid = new LatLng(getIntent().getDoubleExtra("building_centroid_lat", 0), getIntent().getDoubleExtra("building_centroid_lon", 0));
            // Falls back to zoom 18 when the caller gave a centroid but no zoom level.
            zoomLevel = getIntent().getFloatExtra("zoom_level", 18f);
        } else {
            //center point of campus
            buildingCentroid = new LatLng(49.210691, 16.615529);
            zoomLevel = 14f;
        }
        // A missing extra gives -10, the no-object value, which is also the value getIntent leaves
        // out.
        objectID = getIntent().getLongExtra("object_id", -10);

        //init location service
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Built once per activity instance, while connect and disconnect happen in onStart and
        // onStop.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }

        //UI
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady, which can come before or after initMap's data.
        mapFragment.getMapAsync(this::onMapReady);

        // initMap se zavola vzdy 2 vteriny po zobrazeni obrazovky
        initMapHandler.postDelayed(initMapRunnable, 2000);
    }

    @Override
    public void onBackPressed() {
        // A back press with an object selected only clears the highlight, and the activity closes
        // only when nothing is selected.
        if (mapManager != null && mapManager.isObjectSelected()) {
            mapManager.cancelObjectHighlight();
        } else {
            super.onBackPressed();
        }
        activityFinished = true;
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the activity finished before calling finish(), so an initMap still waiting
                // on its delay returns without fetching.
                activityFinished = true;
                finish();
            }
        });

        getSupportActionBar().setTitle(R.string.map_campus_map);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map_main, menu);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap argGoogleMap) {
        googleMap = argGoogleMap;

        //style
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        //mapa nastavení základních hodnot
        googleMap.setIndoorEnabled(false);
        googleMap.setBuildingsEnabled(false);
        // Hides the built-in my-location button; zoomToCurrentLocation provides its own zoom to
        // the last known location.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.getUiSettings().setTiltGesturesEnabled(false);

        //show my location layer when connected and permission is granted
        if (googleApiClient.isConnected()) {
            // Turns on the location layer here only if the client is already connected; otherwise
            // onConnected does it later, so both orders end with the layer on.
            // setMyLocationEnabled needs a granted location permission, which is why the check is
            // made.
            if (checkMapPermission()) {
                googleMap.setMyLocationEnabled(true);
            }
        }

        //config map
        MapStateManager.loadMapState(this, googleMap, buildingCentroid, zoomLevel);

        // Builds the MapManager only if initMap has already filled both lists. If either list is
        // still empty, the initMap callback builds it instead.
        if (buildings.size() > 0 && outdoorPoints.size() > 0 && mapManager == null) {
            mapManager = new MapManager(this, googleMap, mapFragment, buildings, outdoorPoints, getIntent().getStringExtra("object_name"), (objectID != -10 ? objectID : null));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void zoomHome(View view) {
        // Returns to the centroid and zoom chosen in onCreate (for example the campus default at
        // zoom 14 when the intent had no centroid) and clears any highlight. Does nothing until
        // both the map and the MapManager exist.
        if (googleMap != null && mapManager != null) {
            MapObjectsManager.zoomCamera(googleMap, buildingCentroid, zoomLevel);
            mapManager.cancelObjectHighlight();
        }
    }

    private boolean checkMapPermission() {
        // Either fine or coarse location permission counts as granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, PERMISSIONS_MAP_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_MAP_REQUEST_CODE) {
            // Only the first result is checked, which is coarse location given the order in
            // requestPermission. On a grant it zooms to the last location and, if the map exists,
            // turns on the location layer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                zoomToLastLocation();
                if (googleMap != null) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * When neither location permission is held, asks for it first; the zoom then happens in
     * onRequestPermissionsResult after a grant.
     */
    public void zoomToCurrentLocation(View view) {
        if (checkMapPermission()) {
            zoomToLastLocation();
        } else {
            requestPermission();
        }
    }

    /**
     * Both callers run this only after a permission check or a fresh grant, so the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private void zoomToLastLocation() {
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
            // getLastLocation can return null, for example when there is no recent fix, and then
            // the camera does not move. The zoom comes from the zoomLevel field, not from the
            // map's current zoom.
            if (location != null && googleMap != null) {
                MapObjectsManager.zoomCamera(googleMap, new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel);
            }
        });
    }

    /**
     * Metoda sloužící k získání seznamu budov a outdoorPoints z firebase a následnému uložení do sqlite
     */
    private void initMap() {
        // Skips the fetch if the user left during the two-second delay.
        if (activityFinished) {
            return;
        }
        // Passes buildingToLoadID from the intent, which is -1 when the extra is absent.
        MapFirebaseDataConnector.initMapOnStart(this, buildingToLoadID, new MapFirebaseDataConnector.InitMapListener() {
            @Override
            public void onMapDataLoaded(List<Building> buildingList, List<MapOutdoorPoint> outdoorPointList) {
                // Results are appended to the shared lists that onMapReady and the save task read.
                if (buildingList != null) {
                    buildings.addAll(buildingList);
                }
                if (outdoorPointList != null) {
                    outdoorPoints.addAll(outdoorPointList);
                }
                // Creates the MapManager here if onMapReady has not already done so.
                if (mapFragment != null && mapManager == null) {
                    mapManager = new MapManager(MapMainActivity.this, googleMap, mapFragment, buildings, outdoorPoints, getIntent().getStringExtra("object_name"), (objectID != -10 ? objectID : null));
                }
                // Saving starts only after the lists are filled, so the background task sees the
                // loaded data, and its completion triggers the preselected highlight.
                new SaveMapDataAsyncTask().execute();
            }

            @Override
            public void onConnectionFailed() {

            }
        });
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Counterpart to the check in onMapReady, for the case where the client connects after the
        // map is ready.
        if (googleMap != null) {
            if (checkMapPermission()) {
                googleMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onStart() {
        // Connecting on each start and disconnecting on each stop keeps the client connected only
        // while the activity is visible, and onConnected fires again after every connect.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public int getLayout() {
        return R.layout.map_activity_map_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results carry object_id and object_type. A missing extra reads as -1 and the
        // result is ignored, and so is any result that arrives before the MapManager exists.
        if (requestCode == MAP_SEARCH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                final Long objectID = data.getLongExtra("object_id", -1);
                final int objectType = data.getIntExtra("object_type", -1);
                if (!objectID.equals((long) -1) && objectType != -1 && mapManager != null) {
                    //INDOORPOINT case
                    if (objectType == 1001) {
                        mapManager.highlightIndoorObject(objectID);
                    }
                    //OUTDOOR POINT case
                    else if (objectType == 1002) {
                        mapManager.highlightOutdoorObject(objectID);
                    } else if (objectType == 1003) {
                        // Type 1003 is highlighted the same way as indoor points, and any other
                        // type value is ignored.
                        mapManager.highlightIndoorObject(objectID);
                    }
                }
            }
        }
        // Result code 222 is checked for every request code, separately from the search branch. It
        // is skipped when data or mapManager is missing.
        if (resultCode == 222 && data != null && mapManager != null) {
            // A missing object_id reads as -1, which is passed to highlightIndoorObject unchanged.
            final Long objectID = data.getLongExtra("object_id", -1);
            mapManager.highlightIndoorObject(objectID);
        }
    }

    /**
     * Writes the loaded outdoor points and buildings to SQLite off the main thread, between
     * DatabaseProvider's beginTransaction and endTransaction calls, then highlights the
     * preselected object back on the main thread. It reads the activity's lists directly, so they
     * must not change while it runs.
     */
    private class SaveMapDataAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            SQLiteDatabase database = DatabaseProvider.getWritableDatabase(MapMainActivity.this);
            DatabaseProvider.beginTransaction(SmartPEFApplication.getAppContext());
            MapOutdoorPointsDao outdoorPointsDao = new MapOutdoorPointsDao(SmartPEFApplication.getAppContext(), database);
            if (outdoorPoints != null) {
                for (MapOutdoorPoint point : outdoorPoints) {
                    outdoorPointsDao.insertOutdoorPoints(point);
                }
            }
            MapBuildingsDao buildingsDao = new MapBuildingsDao(database);
            for (Building building : buildings) {
                buildingsDao.insertBuilding(building);
            }
            DatabaseProvider.endTransaction(SmartPEFApplication.getAppContext());
            return null;
        }

        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs only after the save has finished, and an objectID of -10 highlights nothing.
            if (objectID != -10) {
                mapManager.highlightIndoorObject(objectID);
            }
        }
    }

    /**
     * Forwards building_id to the search screen, and the chosen object comes back through
     * onActivityResult under MAP_SEARCH_REQUEST_CODE.
     */
    public void search(MenuItem item) {
        Intent mapSearchIntenet = new Intent(MapMainActivity.this, MapSearchActivity.class);
        mapSearchIntenet.putExtra("building_id", buildingToLoadID);
        startActivityForResult(mapSearchIntenet, MAP_SEARCH_REQUEST_CODE);
    }

    /**
     * Sets only object_name, so onCreate uses building_id -1, the campus default view and no
     * object ID.
     */
    public static Intent getIntent(Activity activity, String place) {
         Intent intent = new Intent(activity, MapMainActivity.class);
        if(place != null)
            intent.putExtra("object_name", place);
        return intent;
    }

    /**
     * Example: buildingId -1, lat 50.0, lon 14.0 and objectID -10 put building_id -1, zoom_level
     * 16 and both coordinates but no object_id, so onCreate centres on (50.0, 14.0) at zoom 16
     * with nothing preselected. A null lat or lon leaves that extra out, and onCreate then falls
     * back to the campus default.
     */
    public static Intent getIntent(Activity activity, long buildingId, Double lat, Double lon, long objectID){
        Intent intent = new Intent(activity, MapMainActivity.class);
        intent.putExtra("building_id", buildingId);

        if (buildingId == -1)
            intent.putExtra("zoom_level", 16f);
        if (lat != null)
            intent.putExtra("building_centroid_lat", lat);
        if (lon != null)
            intent.putExtra("building_centroid_lon", lon);
        if (objectID != -10)
            intent.putExtra("object_id", objectID);

        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending initMap so it cannot run after destruction, then clears the map's
        // contents and calls MapFirebaseDataConnector.clearMapData.
        initMapHandler.removeCallbacks(initMapRunnable);
        if (googleMap != null) {
            googleMap.clear();
        }
        MapFirebaseDataConnector.clearMapData();
    }
}
