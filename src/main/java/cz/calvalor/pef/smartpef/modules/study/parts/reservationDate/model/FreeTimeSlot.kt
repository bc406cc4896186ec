/*
 * Free time slot bounded by start and end times, both nullable and mutable.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model

data class FreeTimeSlot (
    var endOfFreeSlot: LocalTime?,
    var startOfFreeSlot: LocalTime?
)
