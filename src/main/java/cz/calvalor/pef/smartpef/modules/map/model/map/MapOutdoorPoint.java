/*
 * An outdoor point that the Maps clustering library can take as a ClusterItem. Its cluster
 * position is the LatLng held by MapPointObject. Title, snippet and z-index are all null.
 */
package cz.calvalor.pef.smartpef.modules.map.model.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.Exclude;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class MapOutdoorPoint extends MapPointObject implements ClusterItem, Serializable {

    /**
     * Excluded so the Firebase mapper does not store the position a second time under this getter.
     * It returns null until a location is set or initializeObject converts a one-entry position
     * list.
     */
    @Exclude
    @Override
    public LatLng getPosition() {
        return getLocation();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * No own z-index: the clustering library draws the point at its default.
     */
    @Override
    public Float getZIndex() {
        return null;
    }

}
