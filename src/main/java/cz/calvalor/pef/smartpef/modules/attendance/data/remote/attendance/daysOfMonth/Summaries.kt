/*
 * Holds three Double totals from a remote attendance reply and converts them into a MappedSummary,
 * copying each value unchanged into a differently named field.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedSummary

data class Summaries(
    val totalcasovyfondbezvikenduasvatku: Double,
    val totalodpracovanehodiny: Double,
    val totalcasovyfonduvyplnenych: Double
) {
    /**
     * Named arguments pair each source field with its target explicitly, so reordering
     * MappedSummary's constructor parameters cannot swap the values.
     */
    fun toMappedSummary() : MappedSummary {
        return MappedSummary(
            totalFundTimeWithoutWeekendsAndHolidays = totalcasovyfondbezvikenduasvatku,
            totalWorkedHours = totalodpracovanehodiny,
            totalTimeFilled = totalcasovyfonduvyplnenych
        )
    }
}
