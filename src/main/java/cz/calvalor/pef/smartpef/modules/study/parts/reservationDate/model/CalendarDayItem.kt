/*
 * Calendar day with a fixed date and day number and an indicator state that can be reassigned.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

import java.util.Date

data class CalendarDayItem(val date: Date, val dayNumber: Int, var indicatorType: CalendarDayIndicatorType)
