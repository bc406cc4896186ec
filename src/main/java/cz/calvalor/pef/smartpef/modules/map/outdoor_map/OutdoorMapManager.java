/*
 * Shows outdoor map points as markers on a GoogleMap through a ClusterManager and the inner
 * OutdoorPointsRenderer, and keeps a separate list of every point it was given for name and ID
 * lookups. Points enter through the add methods, reach the cluster manager only when they have a
 * position, and appear on the map when cluster() runs, either in addPointToMap or in
 * onCameraChanged. The renderer draws single points with per-type icons, enlarging the one whose
 * ID equals currentlySelectedObjectID, and draws large groups as colored circles cached per size
 * bucket. clearOutdoorPoints empties the cluster manager and both of the renderer's icon caches.
 */
package cz.calvalor.pef.smartpef.modules.map.outdoor_map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import cz.calvalor.pef.smartpef.R;
import cz.calvalor.pef.smartpef.modules.map.managers.MapObjectsManager;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapObject;
import cz.calvalor.pef.smartpef.modules.map.model.map.MapOutdoorPoint;
import cz.calvalor.pef.smartpef.modules.map.symbology.PointSymbologyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manager for all outdoor map points.
 *
 * Outdoor points are displayed as markers through a cluster manager.
 */
public class OutdoorMapManager implements ClusterManager.OnClusterItemClickListener {

    private ClusterManager<MapOutdoorPoint> clusterManager;
    private OutdoorPointsRenderer renderer;

    private GoogleMap map;
    /**
     * Every point passed to addObject or addObjects, with or without a marker; it is created
     * lazily on the first add, and clearOutdoorPoints does not empty it, so searches still see
     * points whose markers were cleared.
     */
    private List<MapOutdoorPoint> listOfObjects;

    /**
     * Read by the renderer each time an item marker is drawn, so changing it alters a marker's
     * size and z-index only when that marker is next rendered.
     */
    private Long currentlySelectedObjectID = null;

    private Context context;

    public OutdoorMapManager(Context context, GoogleMap map) {
        this.map = map;

        this.context = context;

        clusterManager = new ClusterManager<>(context, map);
        renderer = new OutdoorPointsRenderer(context, map, clusterManager);
        clusterManager.setRenderer(renderer);
        clusterManager.setOnClusterItemClickListener(this);
        // Groups smaller than 500 items are drawn as individual markers, so cluster circles appear
        // only where at least 500 points fall together.
        renderer.setMinClusterSize(500);
    }

    public void clearOutdoorPoints() {
        if (clusterManager != null) {
            clusterManager.clearItems();

            // Both caches are dropped so that type and bucket icons are rebuilt on the next render
            // instead of being reused.
            renderer.icons.clear();
            renderer.mIcons.clear();
        }
    }

    public void onCameraChanged() {
        // Recomputes clusters for the current camera; items added through addObjectToMap become
        // visible only after this runs.
        clusterManager.cluster();
    }

    public void addObjectsToMap() {
        addObjectsToMap(listOfObjects);
    }

    public void addObjects(List<MapOutdoorPoint> points, boolean addMarker) {
        if (listOfObjects == null) {
            listOfObjects = new ArrayList<>();
        }
        listOfObjects.addAll(points);

        if (addMarker) {
            addObjectsToMap(points);
        } else {
            // With no markers added, the renderer still pre-builds one icon per type in the whole
            // list, so later item rendering finds them in its cache.
            renderer.initClusterRenderer();
        }
    }

    public void addObject(MapOutdoorPoint object, boolean addMarker) {
        if (listOfObjects == null) {
            listOfObjects = new ArrayList<>();
        }
        listOfObjects.add(object);

        if (addMarker) {
            addObjectToMap(object);
        }
    }

    public void addObjectToMap(MapObject object) {
        if (object instanceof MapOutdoorPoint) {
            MapOutdoorPoint p = (MapOutdoorPoint) object;
            // A point without a position stays in listOfObjects but never reaches the cluster
            // manager, so it can be found by search yet has no marker.
            if (p.getPosition() != null) {
                clusterManager.addItem(p);
            }
        }
    }

    public void addPointToMap(MapOutdoorPoint object) {
        // Unlike addObjectToMap, this skips the position check and reclusters at once instead of
        // waiting for the next camera change.
        clusterManager.addItem(object);
        clusterManager.cluster();
    }

    private void addObjectsToMap(List<MapOutdoorPoint> list) {
        for (MapObject object : list) {
            addObjectToMap(object);
        }
    }

    public Marker getMarker(MapOutdoorPoint mapOutdoorPoint) {
        return renderer.getMarker(mapOutdoorPoint);
    }

    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        MapObjectsManager.zoomCamera(map, item.getPosition(), map.getCameraPosition().zoom);
        // The camera is centered on the item at the current zoom, and returning true marks the
        // click as handled.
        return true;
    }

    public void onMarkerClick(Marker marker) {
        clusterManager.onMarkerClick(marker);
    }

    public List<MapObject> findObject(String text) {
        List<MapObject> list = new ArrayList<>();
        for (MapObject object : listOfObjects) {
            // Matching is a case-insensitive substring test, so "lib" matches "Main Library";
            // points with a null name are skipped.
            if (object.getName() != null && object.getName().toLowerCase().contains(text.toLowerCase())) {
                list.add(object);
            }
        }
        return list;
    }

    public Long getCurrentlySelectedObjectID() {
        return currentlySelectedObjectID;
    }

    public void setCurrentlySelectedObjectID(Long currentlySelectedObjectID) {
        this.currentlySelectedObjectID = currentlySelectedObjectID;
    }

    public MapObject findObjectByID(Long id) {
        for (MapObject mapObject : listOfObjects) {
            // Returns the first point whose ID equals the argument by equals, or null when none
            // matches.
            if (mapObject.getId().equals(id)) {
                return mapObject;
            }
        }
        return null;
    }

    public void zoomToCluster(Marker marker) {
        // Looks up which cluster the renderer drew for this marker, then hands it to
        // MapObjectsManager to fit the camera to it.
        Cluster<MapOutdoorPoint> cluster = renderer.getCluster(marker);
        MapObjectsManager.zoomCameraToCluster(cluster, map);
    }

    public class OutdoorPointsRenderer extends DefaultClusterRenderer<MapOutdoorPoint> {
        private final float density;
        /**
         * Shared inner circle of the cluster background; onBeforeClusterRendered recolors it right
         * before each cluster icon is generated.
         */
        private ShapeDrawable coloredCircleBackground;
        private IconGenerator clusterIconGenerator;

        /**
         * Cluster icons cached by size bucket, while icons below caches single-item icons by point
         * type at normal scale.
         */
        private SparseArray<BitmapDescriptor> mIcons = new SparseArray<>();
        private HashMap<String, BitmapDescriptor> icons = new HashMap<>();

        public OutdoorPointsRenderer(Context context, GoogleMap map, ClusterManager<MapOutdoorPoint> clusterManager) {
            super(context, map, clusterManager);

            density = context.getResources().getDisplayMetrics().density;
            clusterIconGenerator = new IconGenerator(context);
            clusterIconGenerator.setContentView(makeSquareTextView(context));
            clusterIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);
            clusterIconGenerator.setBackground(makeClusterBackground());
        }

        private LayerDrawable makeClusterBackground() {
            coloredCircleBackground = new ShapeDrawable(new OvalShape());
            ShapeDrawable outline = new ShapeDrawable(new OvalShape());
            outline.getPaint().setColor(0x80ffffff);
            LayerDrawable background = new LayerDrawable(new Drawable[]{outline, coloredCircleBackground});
            // The colored circle is inset by 3 dp on every side so the outline layer shows as a
            // ring; at density 2.0 the inset is 6 px.
            int strokeWidth = (int) (density * 3);
            background.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            return background;
        }

        private SquareTextView makeSquareTextView(Context context) {
            SquareTextView squareTextView = new SquareTextView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            squareTextView.setLayoutParams(layoutParams);
            squareTextView.setId(R.id.amu_text);
            // Padding of 12 dp around the cluster count text; at density 2.0 it becomes 24 px on
            // each side.
            int twelveDpi = (int) (12 * density);
            squareTextView.setPadding(twelveDpi, twelveDpi, twelveDpi, twelveDpi);
            return squareTextView;
        }

        @Override
        protected void onBeforeClusterItemRendered(MapOutdoorPoint item, MarkerOptions markerOptions) {

        }

        @Override
        protected void onClusterRendered(final Cluster<MapOutdoorPoint> cluster, final Marker marker) {
            // hash of cluster when rendered first time (it is immutable)
            marker.setTag(cluster.hashCode());
            // snippet marks this marker as a cluster marker
            marker.setSnippet(String.valueOf(7));
            super.onClusterRendered(cluster, marker);
        }

        @Override
        protected void onClusterItemRendered(MapOutdoorPoint clusterItem, Marker marker) {
            float scale = 1f;
            float zIndex = 1f;
            // The selected point is drawn 1.6 times larger with z-index 100 so it sits above
            // normal items at z-index 1.
            if (currentlySelectedObjectID != null && currentlySelectedObjectID.equals(clusterItem.getId())) {
                scale = 1.6f;
                zIndex = 100f;
            }

            BitmapDescriptor icon;
            // Only normal-scale icons are cached, keyed by type alone; the enlarged selected icon
            // is built anew each time.
            if (scale == 1f) {
                if (icons.containsKey(clusterItem.getType())) {
                    icon = icons.get(clusterItem.getType());
                } else {
                    icon = PointSymbologyUtil.getMapPointObjectIcon(context, clusterItem.getType(), scale);
                    icons.put(clusterItem.getType(), icon);
                }
            } else {
                icon = PointSymbologyUtil.getMapPointObjectIcon(context, clusterItem.getType(), scale);
            }
            marker.setIcon(icon);
            marker.setTag(clusterItem.getId());
            marker.setAnchor(0.5f, 1.0f);
            marker.setZIndex(zIndex);
            // snippet marks this marker as a single item marker
            marker.setSnippet(String.valueOf(1));
            // Points of type "indoor_building" are hidden when the camera zoom is above 18 and
            // shown again at 18 or below.
            if (clusterItem.getType() != null && clusterItem.getType().equals("indoor_building")) {
                if (map.getCameraPosition().zoom > 18) {
                    marker.setVisible(false);
                    super.onClusterItemRendered(clusterItem, marker);
                } else {
                    marker.setVisible(true);
                    super.onClusterItemRendered(clusterItem, marker);
                }
            } else {
                super.onClusterItemRendered(clusterItem, marker);
            }
        }

        @Override
        public Marker getMarker(MapOutdoorPoint clusterItem) {
            return super.getMarker(clusterItem);
        }

        @Override
        public MapOutdoorPoint getClusterItem(Marker marker) {
            return super.getClusterItem(marker);
        }

        @Override
        public Marker getMarker(Cluster<MapOutdoorPoint> cluster) {
            return super.getMarker(cluster);
        }

        /**
         * Overridden with an empty body, so a listener handed to this renderer is discarded.
         */
        @Override
        public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<MapOutdoorPoint> listener) {

        }

        @Override
        protected void onBeforeClusterRendered(Cluster<MapOutdoorPoint> cluster, MarkerOptions markerOptions) {
            // Generate and cache bitmaps for multiple icon sizes.
            int bucket = getBucket(cluster);
            BitmapDescriptor descriptor = mIcons.get(bucket);
            if (descriptor == null) {
                // The shared circle must be recolored before makeIcon runs, because the color is
                // baked into the bitmap at that moment; each bucket is generated once and then
                // read from mIcons.
                coloredCircleBackground.getPaint().setColor(getColor(bucket)); //Change mutable circle color
                descriptor = BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(getClusterText(bucket)));
                mIcons.put(bucket, descriptor);
            }
            markerOptions.icon(descriptor);
            // Cluster markers get z-index 200 so they draw above item markers, including the
            // selected one at 100.
            markerOptions.zIndex(200);
        }

        public void initClusterRenderer() {
            // Builds one normal-scale icon per point, so a type seen several times is rebuilt and
            // overwritten with the same kind of icon.
            for (MapOutdoorPoint object : listOfObjects) {
                BitmapDescriptor desc = PointSymbologyUtil.getMapPointObjectIcon(context, object.getType(), 1);
                icons.put(object.getType(), desc);
            }
        }

    }
}
