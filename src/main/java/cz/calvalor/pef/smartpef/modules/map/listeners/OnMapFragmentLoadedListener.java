/*
 * Callback pair through which MapFragmentLoader reports success with mapDataLoaded, or an
 * unsupported item type with onMapLoadFailed.
 */
package cz.calvalor.pef.smartpef.modules.map.listeners;

public interface OnMapFragmentLoadedListener {
    void mapDataLoaded();
    void onMapLoadFailed();
}
