/*
 * Describes one facility's menu days for a week; every field is nullable.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MenuWeek(
    val facilityId: Int?,
    val menuDays: List<MenuDay>?,
    val validFrom: Long?,
    val validUntil: Long?
)
