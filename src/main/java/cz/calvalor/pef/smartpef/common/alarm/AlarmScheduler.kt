/*
 * Contract for scheduling timed notification items and cancelling them by numeric ID.
 */
package cz.calvalor.pef.smartpef.common.alarm

/**
 * Scheduler of notification
 */
interface AlarmScheduler {
    fun schedule(item: AlarmItem)
    /**
     * The Android implementation cancels only an alarm whose definition tag equals itemID, since
     * both build the request code as the ID plus 100.
     */
    fun cancel(itemID: Int)
}
