/*
 * Holds one remote table row and turns it into a MappedDaysOfMonthItem by copying fields one to
 * one, with a single numeric widening.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem

data class DaysOfMonthItem(
    val casovyfondhodiny: Double?,
    val datum: String,
    val denvmesici: String,
    val denvtydnu: String,
    val dochazka: Attendance?,
    val dopocitanehodiny: Int,
    val jesvatek: String,
    val jevikend: String,
    val pocethodin: Double,
    val poznamka: String,
    val preruseni: List<Interruption>?,
    val prestavka: Break,
    val soucetplacprer: Double
) {
    fun toMappedDaysOfMonthItem(): MappedDaysOfMonthItem {
        // dopocitanehodiny arrives as Int but the mapped field takes Double, so 3 becomes 3.0. The
        // nullable casovyfondhodiny and preruseni pass through as null rather than getting a
        // default.
        return MappedDaysOfMonthItem(
            date = datum,
            dayOfWeek = denvtydnu,
            dayOfMonth = denvmesici,
            note = poznamka,
            numberOfWorkHours = pocethodin,
            numberOfComputedWorkHours = dopocitanehodiny.toDouble(),
            hoursOfInterruption = soucetplacprer,
            workFundHours = casovyfondhodiny,
            vacationTexts = preruseni
        )
    }
}
