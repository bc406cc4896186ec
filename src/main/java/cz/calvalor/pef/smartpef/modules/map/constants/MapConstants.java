/*
 * Fixed map tuning values: a scroll threshold, a marker scale factor, three zoom thresholds
 * ordered 20.1 above 18 above 16, and a centred marker anchor.
 */
package cz.calvalor.pef.smartpef.modules.map.constants;

/**
 * Map constants class
 */
public class MapConstants {

    public static final int SCROLL_THRESHOLD = 15;
    public static final float MARKER_SCALE = 1.6F;

    public static final float INDOOR_MAP_ZOOM_SEARCH_THRESHOLD = 20.1F;
    public static final float INDOOR_MAP_ZOOM_THRESHOLD = 18;
    public static final float OUTDOOR_MAP_ZOOM_THRESHOLD = 16;

    public static final float MARKER_ANCHOR_CENTER_X = 0.5f;
    public static final float MARKER_ANCHOR_CENTER_Y = 0.5f;
}
