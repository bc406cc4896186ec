/* Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK; see GoogleMap): records the settings. */
package com.google.android.gms.maps;

/**
 * Only records the settings; in the Google Maps SDK they switch controls and gestures.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean otherGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        otherGesturesEnabled = enabled;
    }

    @Override
    public String toString() {
        return "UiSettings{myLocationButton=" + myLocationButtonEnabled + ", tiltGestures=" + tiltGesturesEnabled
                + ", otherGestures=" + otherGesturesEnabled + "}";
    }
}
