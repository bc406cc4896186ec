/*
 * Defines the two map tabs, buildings and people, each passing its string resource id as the title
 * and leaving stringTitle null.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabItem

sealed class MapTabItem(
    override var title: Int,
    override var stringTitle: String? = null
) : TabItem {
    data object BuildingsTabItem: MapTabItem(R.string.map_buildings_tab)
    data object PeopleTabItem: MapTabItem(R.string.map_people_tab)

}
