/*
 * Holds one month of attendance days with its submission state and summary, and can group the days
 * into numbered weeks or find the latest filled day.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth

data class MappedDaysOfMonth(
    val isSubmitted: Boolean,
    val daysOfMonth: List<MappedDaysOfMonthItem>,
    val summary: MappedSummary?,
    val submitMonthlyAttendanceUrl: String?,

    var monthOfYear: String? = null,
    var year: String? = null,
) {
    fun toMappedWeek(): List<MappedWeek> {
        val splittedWeeks = mutableListOf<MappedWeek>()
        var list = mutableListOf<MappedDaysOfMonthItem>()
        var i = 1
        daysOfMonth.forEachIndexed { index, item ->
            if (item.dayOfWeek.toInt() == 7 || index == daysOfMonth.lastIndex) {
                list.add(item)
                // Copies the buffer because it is cleared and reused for the next week.
                splittedWeeks.add(MappedWeek(i, list.toList()))
                list.clear()
                i++
            } else {
                list.add(item)
            }
        }
        return splittedWeeks
    }

    /**
     * Returns null when no day is filled.
     */
    fun getLastNonEmptyDay(): MappedDaysOfMonthItem? = this.daysOfMonth.reversed().find { it.isFilled() }
}
