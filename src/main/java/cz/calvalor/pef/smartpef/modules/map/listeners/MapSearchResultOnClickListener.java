/*
 * Callback that receives the MapItem the user picked from the map search results.
 */
package cz.calvalor.pef.smartpef.modules.map.listeners;

import cz.calvalor.pef.smartpef.modules.map.model.map.MapItem;

public interface MapSearchResultOnClickListener {
    void onSearchResultClick(MapItem mapItem);
}
