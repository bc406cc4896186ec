/*
 * Groups the list of free time slots under one assistant id.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class TimeSlotItem(
    val assistantId: Int,
    val freeTimeSlots: List<FreeTimeSlot>
)
