/*
 * Holds a list of date strings together with a single year.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model

data class HolidayJson(
    val dates: List<String>,
    val year: Int
)
