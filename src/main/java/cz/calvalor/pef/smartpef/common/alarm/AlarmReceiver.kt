package cz.calvalor.pef.smartpef.common.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.common.intro.onboarding.OnboardingActivity
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity

/**
 * Receives alarm from a system when a specific time comes.
 * Creates and display a new notification.
 */
class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val CHANNEL_ID = "cz.pef.calvalor.smartpef.channel_id"
        const val GROUP_KEY = "smartpef.group"
        const val SUMMARY_ID = 0
        const val NOTIFICATION_REQUEST_CODE = 100;

        /**
         * Reservation states listed here are ones that should get no notification.
         */
        val reservationStateWithoutNotification: Set<String> = HashSet(mutableListOf("cancel", "done"))
    }

    /**
     * Read data from intent and create new notification based on them.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Android 13 (TIRAMISU) added the typed getParcelableExtra overload, so older versions
        // need the untyped one.
        val definition: NotificationDefinition?
        //ignore warning, will fail on older android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            definition = intent?.getParcelableExtra(
                "NOTIFICATION_DEFINITION",
                NotificationDefinition::class.java
            )
        } else {
            //ignore warning, not an old android version
            definition =
                intent?.getParcelableExtra<NotificationDefinition>("NOTIFICATION_DEFINITION")
        }
        // A missing definition still shows a notification, built from a default
        // NotificationDefinition; a null context shows nothing.
        context?.let {
            showBasicNotification(it, definition ?: NotificationDefinition())
        }
    }

    /**
     * Creates and displays the notification.
     * @param context The context
     * @param definition The definition of the notification
     * @return The id of the notification
     */
    private fun showBasicNotification(context: Context, definition: NotificationDefinition): Int {
        val notificationBuilder = buildBasicNotification(context, definition)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not replace it; later importance changes
        // are ignored once the user has it.
        var channel: NotificationChannel?
        channel = NotificationChannel(
            CHANNEL_ID,
            context.resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.setShowBadge(true)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
        val buildNotification = notificationBuilder.build()
        // a summary is shown unless the status bar is known to be empty
        var hasStatus = true
        // This is read before the new notification is posted, so the summary appears only when
        // something else was already showing.
        val statusBarNotifications = notificationManager.activeNotifications
        if (statusBarNotifications != null && statusBarNotifications.size == 0) {
            hasStatus = false
        }
        // The low 32 bits of the clock are the ID, so two alarms in the same millisecond share an
        // ID and the second replaces the first.
        val uniqueInt = System.currentTimeMillis().toInt()
        notificationManager.notify(uniqueInt, buildNotification)
        // The large icon is added later by reposting under the same ID, which replaces the
        // text-only notification.
        definition.imageUrl?.let {
            NotificationUtils.updateNotificationWithImage(
                uniqueInt,
                notificationBuilder,
                notificationManager,
                it
            )
        }

        // A fixed SUMMARY_ID means each new summary replaces the previous one and opens the latest
        // definition's target.
        if (hasStatus) {
            val summary = buildSummary(
                context,
                GROUP_KEY,
                createPendingIntentFromDefinition(context, definition)
            )
            // The summary gets no default sound, vibration or lights, so only the grouped child
            // alerts.
            summary.defaults = 0
            summary.flags = summary.flags or Notification.FLAG_AUTO_CANCEL
            notificationManager.notify(SUMMARY_ID, summary)
        }
        return uniqueInt
    }

    /**
     * Builds a summary notification.
     * @param context The context
     * @param groupKey The key of the group
     * @param lastNotificationIntent The intent of the last notification
     * @return The summary notification
     */
    private fun buildSummary(
        context: Context,
        groupKey: String,
        lastNotificationIntent: PendingIntent? = null
    ): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(context.getString(R.string.common_you_have_new_messages))
        builder.color = Color.parseColor(
            context.resources.getString(R.color.colorPrimary)
        )
        builder.setSmallIcon(R.drawable.ic_icon_notification)
        builder.setGroup(groupKey)
        builder.setChannelId(CHANNEL_ID)
        builder.setGroupSummary(true)
        // Without a definition target, tapping the summary opens onboarding.
        builder.setContentIntent(lastNotificationIntent ?: getSummaryIntent(context))
        builder.setSound(null)
        return builder.build()
    }

    /**
     * Create a pending intent from the definition given at the parameter.
     * @param context The context
     * @param definition The definition of the notification
     * @return The pending intent
     */
    private fun createPendingIntentFromDefinition(
        context: Context,
        definition: NotificationDefinition
    ): PendingIntent? {
        // Returns null when there are no intent values, or when neither "notification_class" nor
        // className names a target.
        var result: PendingIntent? = null

        val bundle = definition.intentValues
        var clazz: Class<*>? = null
        var hashCode: Long = 0
        // A "notification_class" extra takes precedence over className.
        if (bundle == null || (definition.className == null) && !bundle.containsKey("notification_class")) {
            return null
        }
        var intent: Intent? = null
        try {
            if (bundle.containsKey("notification_class")) {
                // If the key exists but holds null, onboarding is the target.
                clazz = Class.forName(
                    bundle.getString(
                        "notification_class",
                        OnboardingActivity::class.java.name
                    )
                )
            } else {
                clazz = Class.forName(definition.className)
            }
            intent = Intent(context, clazz)

            // Only Long, Int, String and Double extras are copied. The class-name string is copied
            // too.
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                when (value) {
                    is Long -> {
                        intent.putExtra(key, value)
                        // Long, Int and String extras are folded in one after another, as the
                        // notification's own tap does, so that different records get different
                        // request codes. For example, {id=5L} gives 5 + 100 = 105.
                        hashCode = 31 * hashCode + value
                    }

                    is Int -> {
                        intent.putExtra(key, value)
                        hashCode = 31 * hashCode + value.toLong()
                    }

                    is String -> {
                        intent.putExtra(key, value)
                        hashCode = 31 * hashCode + value.hashCode()
                    }

                    is Double -> {
                        intent.putExtra(key, value)
                    }

                    else -> {
                        Log.e("AlarmReceiver", "Unsupported type for key $key")
                    }
                }
            }

            // The manifest parent chain of ComposeDashboardActivity goes under the target, so Back
            // leads there.
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(ComposeDashboardActivity::class.java)
            stackBuilder.addNextIntent(intent)
            // With FLAG_UPDATE_CURRENT, a PendingIntent with the same code and the same target has
            // its extras replaced by these.
            result = stackBuilder.getPendingIntent(
                hashCode.toInt() + NOTIFICATION_REQUEST_CODE,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: ClassNotFoundException) {
            // An unknown class name leaves no content intent: the result stays null.
            e.printStackTrace()
        }

        return result

    }

    /**
     * It will return a PendingIntent that your entry will take you to.
     * This is an intent to return you to the parent if it is a tab or other hierarchy.
     * @param context The context
     * @return The pending intent
     */
    private fun getSummaryIntent(context: Context): PendingIntent {
        val intent = Intent(context, OnboardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // The request code comes from the current time, so this does not match an earlier summary
        // PendingIntent.
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }


    /**
     * Build a notification based on the definition given at the parameter.
     * @param context The context
     * @param definition The definition of the notification
     * @return The notification builder
     */
    private fun buildBasicNotification(
        context: Context,
        definition: NotificationDefinition
    ): NotificationCompat.Builder {

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)

        // color is a color resource ID, not an ARGB value.
        definition.color?.let {
            mBuilder.setColor(ContextCompat.getColor(context, it))
        }
        mBuilder.setContentTitle(definition.title)
        // Priority matters only before Android 8; from then on the channel's IMPORTANCE_HIGH
        // governs.
        mBuilder.setPriority(Notification.PRIORITY_HIGH)

        mBuilder.setContentText(definition.text)
        // BigTextStyle lets long text expand instead of being cut to one line.
        definition.text?.let {
            mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(it))
            mBuilder.setContentTitle(definition.title)
        }

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        var clazz: Class<*>? = null
        var hashCode: Long = 0
        val bundleData = definition.intentValues
        // Without intent values, no content intent is set, so a tap only dismisses the
        // notification.
        if (bundleData != null && (definition.className != null || bundleData.containsKey("notification_class"))) {

            var intent: Intent? = null
            try {
                if (bundleData.containsKey("notification_class")) {
                    clazz = Class.forName(
                        bundleData.getString(
                            "notification_class",
                            OnboardingActivity::class.java.name
                        )
                    )
                } else {
                    clazz = Class.forName(definition.className)
                }

                intent = Intent(context, clazz)

                for (key in bundleData.keySet()) {
                    val value = bundleData.get(key)
                    when (value) {
                        is Long -> {
                            intent.putExtra(key, value)
                            hashCode = 31 * hashCode + value
                        }

                        is Int -> {
                            intent.putExtra(key, value)
                            hashCode = 31 * hashCode + value.toLong()
                        }

                        is String -> {
                            intent.putExtra(key, value)
                            hashCode = 31 * hashCode + value.hashCode()
                        }

                        is Double -> {
                            intent.putExtra(key, value)
                        }

                        else -> {
                            Log.e("AlarmReceiver", "Unsupported type for key $key")
                        }
                    }
                }
                val stackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addParentStack(ComposeDashboardActivity::class.java)
                stackBuilder.addNextIntent(intent)
                // With no FLAG_UPDATE_CURRENT, an existing PendingIntent with equal code and
                // target keeps its old extras.
                val resultPendingIntent = stackBuilder.getPendingIntent(
                    hashCode.toInt() + NOTIFICATION_REQUEST_CODE,
                    PendingIntent.FLAG_IMMUTABLE
                )
                mBuilder.setContentIntent(resultPendingIntent)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

        }
        // All notifications share GROUP_KEY so the summary can bundle them.
        mBuilder.setSmallIcon(R.drawable.ic_icon_notification)
            .setGroup(GROUP_KEY)
            .setChannelId(CHANNEL_ID)
            .setAutoCancel(true)
        return mBuilder
    }


}
