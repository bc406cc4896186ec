/*
 * Closed-hours reason with text fields and a type, all nullable and mutable.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class ClosedHoursReason(
    var id: Int?,
    var reason: String?,
    var reasonEn: String?,
    var type: String?
)
