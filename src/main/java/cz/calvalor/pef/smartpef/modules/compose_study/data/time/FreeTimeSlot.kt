/*
 * Pairs two Time values that mark where one free slot starts and ends.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.time

data class FreeTimeSlot(
    val startOfFreeSlot: Time,
    val endOfFreeSlot: Time
)
