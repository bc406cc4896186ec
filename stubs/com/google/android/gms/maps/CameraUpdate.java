/* Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK; see GoogleMap). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** The camera a move ends at, from the camera it starts at and the map's size in pixels. */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
