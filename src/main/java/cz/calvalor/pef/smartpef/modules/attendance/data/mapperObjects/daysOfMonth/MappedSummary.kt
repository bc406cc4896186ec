/*
 * Holds the month's hour totals: fund time without weekends and holidays, worked hours and filled
 * time.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth

data class MappedSummary(
    val totalFundTimeWithoutWeekendsAndHolidays: Double,
    val totalWorkedHours: Double,
    val totalTimeFilled: Double,
)
