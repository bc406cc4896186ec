/*
 * Wraps the Android alarm scheduler in a function type, so callers can schedule an AlarmItem by
 * invoking this object directly.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.common.alarm.AlarmItem
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler

class TimetableEventCreationScheduleNotification(
    private val scheduler: AndroidAlarmScheduler,
) : (AlarmItem) -> Unit {
    override fun invoke(alarmItem: AlarmItem) {
        scheduler.schedule(alarmItem)
    }
}
