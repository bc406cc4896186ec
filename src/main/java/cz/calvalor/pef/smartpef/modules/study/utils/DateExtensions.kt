/*
 * Compares calendar days in the default time zone and ignores the time of day: the result is true
 * only when the argument falls on an earlier day than the receiver, so the same day gives false.
 */
package cz.calvalor.pef.smartpef.modules.study.utils

import java.util.Calendar
import java.util.Date

fun Date.isDayBefore(date: Date): Boolean {
    val calendar = Calendar.getInstance()

    calendar.time = this
    val day = calendar.get(Calendar.DAY_OF_YEAR)
    val year = calendar.get(Calendar.YEAR)

    calendar.time = date
    val dayBefore = calendar.get(Calendar.DAY_OF_YEAR)
    val yearBefore = calendar.get(Calendar.YEAR)

    if (yearBefore < year){
        return true
    }

    if (yearBefore == year){
        if (dayBefore < day){
            return true
        }
    }

    return false
}
