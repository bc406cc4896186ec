/* Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK; see LatLng). */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Works before any map exists; the SDK's factory throws until initialized.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0f || hue >= 360f) {
            throw new IllegalArgumentException("Hue must be in [0, 360): " + hue);
        }
        return new BitmapDescriptor(null, hue);
    }
}
