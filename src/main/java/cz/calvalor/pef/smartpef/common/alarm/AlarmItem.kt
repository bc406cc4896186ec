/*
 * Pairs an epoch-millisecond trigger time with the notification definition to show at that time.
 */
package cz.calvalor.pef.smartpef.common.alarm

import cz.calvalor.pef.smartpef.common.NotificationDefinition

data class AlarmItem(
    val time: Long,
    val notificationDefinition : NotificationDefinition
)
