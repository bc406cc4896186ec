/* Stand-in for com.takusemba.multisnaprecyclerview.SnapGravity (see MultiSnapHelper). */
package com.takusemba.multisnaprecyclerview;

/** START: items settle with their start at the list's start. */
public enum SnapGravity {
    START
}
