/*
 * Holds one attendance day as mapped data, and isFilled tells whether anything was entered for
 * that day.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.daysOfMonth.Interruption

data class MappedDaysOfMonthItem(
    val date: String,
    val dayOfWeek: String,
    val dayOfMonth: String,
    val note: String?,
    val numberOfWorkHours: Double?,
    val numberOfComputedWorkHours: Double?,
    val hoursOfInterruption: Double,
    val workFundHours: Double?,
    val vacationTexts: List<Interruption>?
){
    fun isFilled(): Boolean {
        // Any one of positive work hours, a non-empty note or positive interruption hours counts
        // as filled, while computed hours and work fund hours are ignored.
        return numberOfWorkHours != null && numberOfWorkHours > 0.0 ||
                (note != null && note.isNotEmpty()) || hoursOfInterruption > 0.0
    }
}
