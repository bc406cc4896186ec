/*
 * Converts the remote day table into MappedDaysOfMonth, mapping each DaysOfMonthItem in list
 * order, so an empty tabulka gives an empty daysOfMonth.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth

data class DaysOfMonthDto(
    val tabulka: List<DaysOfMonthItem>,
    val jeodeslano: Boolean,
    val souhrny: Summaries?,
    val pdfodeslani: String?
) {
    fun toMappedDaysOfMonth(): MappedDaysOfMonth {
        // The safe call leaves summary null when souhrny is missing, and pdfodeslani is passed
        // through as is, null included.
        return MappedDaysOfMonth(
            isSubmitted = jeodeslano,
            daysOfMonth = tabulka.map { it.toMappedDaysOfMonthItem() },
            summary = souhrny?.toMappedSummary(),
            submitMonthlyAttendanceUrl = pdfodeslani
        )
    }
}
