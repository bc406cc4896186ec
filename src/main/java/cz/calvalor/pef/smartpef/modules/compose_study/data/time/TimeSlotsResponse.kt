/*
 * Wraps the list of TimeSlotItem entries, each holding one assistant's free slots.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class TimeSlotsResponse(
    val items: List<TimeSlotItem>
)
