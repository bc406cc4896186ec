/*
 * Groups two response shapes, studio closed hours and assistant pauses, under one sealed type, so
 * a when expression over it can cover both cases without an else. Every property is a nullable
 * var, so readers check for null before use.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate

import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.ClosedHoursReason
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.LocalTime

sealed class RestrictionPauseItem {

    data class StudyClosedHoursResponse(
        var assistantId: Int?,
        var closedHoursReason: ClosedHoursReason?,
        var closedHoursReasonId: Int?,
        var date: String?,
        var timeFrom: LocalTime?,
        var timeTo: LocalTime?
    ) : RestrictionPauseItem()

    data class AssistantPausesResponse(
        var assistantId: Int?,
        var date: String?,
        var duration: Int?,
        var id: Int?,
        var note: String?,
        var startTime: String?,
        var status: String?
    ) : RestrictionPauseItem()
}
