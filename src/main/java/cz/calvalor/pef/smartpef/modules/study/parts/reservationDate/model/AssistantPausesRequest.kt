/*
 * Request with a required start day and an optional end day that defaults to null.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class AssistantPausesRequest(
    val wantedDayFrom: String,
    val wantedDayTo: String? = null
)
