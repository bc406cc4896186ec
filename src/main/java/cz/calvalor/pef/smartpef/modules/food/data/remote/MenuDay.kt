/*
 * Holds one day's menu. Only the open flag and the item list are vars, so they can be replaced
 * after construction.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MenuDay(
    val date: Long,
    val facilityClosedTime: Long,
    val facilityOpenTime: Long,
    var isFacilityOpen: Boolean,
    var menuItems: List<MenuItem>
)
