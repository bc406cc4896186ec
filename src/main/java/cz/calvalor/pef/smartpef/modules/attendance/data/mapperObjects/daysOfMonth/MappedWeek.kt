/*
 * Holds one week of days, numbered from 1, as built by toMappedWeek.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth

data class MappedWeek(
    val numberOfWeek: Int,
    val daysOfWeek: List<MappedDaysOfMonthItem>
)
