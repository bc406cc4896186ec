/*
 * Mutable term record; every field has a default, so no-argument construction works.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.items

data class Term(
    var code: String? = null,
    var countOfWeeks: Int = 0,
    var ends: Double = 0.0,
    var isFirstWeekIsOdd: Boolean = false,
    var starts: Double = 0.0
)
