/*
 * Pairs a required current week with an optional next week.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class WeeklyMenu(
    val currentWeek: MenuWeek,
    val nextWeek: MenuWeek?
)
