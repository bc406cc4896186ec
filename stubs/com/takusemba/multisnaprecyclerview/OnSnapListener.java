/* Stand-in for com.takusemba.multisnaprecyclerview.OnSnapListener (see MultiSnapHelper). */
package com.takusemba.multisnaprecyclerview;

public interface OnSnapListener {
    void snapped(int position);
}
