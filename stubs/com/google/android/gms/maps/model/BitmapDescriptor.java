/* Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK; see LatLng). */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** An icon: a bitmap, or the default marker in a hue when bitmap is null. */
public final class BitmapDescriptor {

    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
