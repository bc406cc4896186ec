/*
 * Lists the three states a calendar day's indicator can take.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

enum class CalendarDayIndicatorType {
    OPEN,
    CLOSED,
    EMPTY,
}
