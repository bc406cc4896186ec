/*
 * Groups a list of free time slots under an optional assistant id.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class FreeTimeSlotsResponse(
    var assistantId: Int?,
    var freeTimeSlots: List<FreeTimeSlot>
)
