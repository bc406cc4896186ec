/*
 * Callback that receives the SearchCategory the user clicked in map search.
 */
package cz.calvalor.pef.smartpef.modules.map.listeners;

import cz.calvalor.pef.smartpef.modules.map.model.search.SearchCategory;

public interface MapSearchCategoryOnClickListener {
    void onCategoryClick(SearchCategory category);
}
