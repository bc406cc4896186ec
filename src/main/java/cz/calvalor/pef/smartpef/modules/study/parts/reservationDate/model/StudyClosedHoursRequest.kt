/*
 * Holds a start day and an optional end day as text, the end defaulting to null.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class StudyClosedHoursRequest(
    val wantedDayFrom: String,
    val wantedDayTo: String? = null
)
