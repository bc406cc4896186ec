/*
 * Describes one closed span by date text, LocalTime bounds, assistant and reason, all nullable.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class StudyClosedHoursResponse(
    var assistantId: Int?,
    var closedHoursReason: ClosedHoursReason?,
    var closedHoursReasonId: Int?,
    var date: String?,
    var timeFrom: LocalTime?,
    var timeTo: LocalTime?
)
