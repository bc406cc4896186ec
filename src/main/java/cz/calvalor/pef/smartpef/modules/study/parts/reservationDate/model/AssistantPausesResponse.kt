/*
 * Holds one assistant pause; every field is nullable and mutable, so readers must handle missing
 * values.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class AssistantPausesResponse(
    var assistantId: Int?,
    var date: String?,
    var duration: Int?,
    var id: Int?,
    var note: String?,
    var startTime: String?,
    var status: String?
)
