package cz.calvalor.pef.smartpef.common.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Scheduler of alarm on Android platform
 */
class AndroidAlarmScheduler(
    private val context: Context
) : AlarmScheduler {

    /**
     * The alarm service is looked up once per scheduler instance.
     */
    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    /**
     * Schedule AlarmReceiver to be launch at the time specified in the parameter.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun schedule(item: AlarmItem) {
        // The definition travels as a parcelable extra under the key AlarmReceiver reads.
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("NOTIFICATION_DEFINITION", item.notificationDefinition)
        }
        // Exact delivery also fires in Doze, and RTC_WAKEUP wakes the device at that wall-clock
        // time.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            item.time,
            PendingIntent.getBroadcast(
                context,
                item.notificationDefinition.tag.toInt()+100,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    /**
     * Cancel scheduled alarm.
     * @param itemID ID of the notification to be cancelled.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    override fun cancel(itemID: Int) {
        // PendingIntent matching ignores extras, so a bare AlarmReceiver intent with the same code
        // finds the scheduled alarm.
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                itemID+100,
                Intent(context, AlarmReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }
}
