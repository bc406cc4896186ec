/*
 * Wraps one marker with a zoom threshold. showObject makes the marker visible at or above the
 * threshold and hides it below, while hideObject hides it at any zoom. A null marker is ignored.
 */
package cz.calvalor.pef.smartpef.modules.map.model.indoor_shapes;

import com.google.android.gms.maps.model.Marker;

/***
 * CONCRETE DATA FROM MODELS FOR DRAWING ON THE MAP
 */
public class IndoorPointShape extends IndoorShape {

    private Marker marker;

    public IndoorPointShape(Marker marker, float zoomLevelToShow){
        this.marker = marker;
        this.zoomLevelToShow = zoomLevelToShow;
    }

    @Override
    void hideObject() {
        if (marker != null) {
            marker.setVisible(false);
        }
    }

    @Override
    void showObject(float zoom) {
        // With a threshold of 20, zoom 19.5 hides the marker and zoom 20 shows it. The isVisible
        // check skips a redundant setVisible call.
        if(zoom >= zoomLevelToShow) {
            if(marker != null && !marker.isVisible())
                marker.setVisible(true);
        } else {
            hideObject();
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

}
