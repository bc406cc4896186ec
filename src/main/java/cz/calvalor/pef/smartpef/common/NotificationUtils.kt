/*
 * Builds and posts the app's high-priority notifications from a NotificationDefinition, and
 * cancels posted notifications and scheduled reservation jobs. showBasicNotification drives the
 * flow. It builds the notification, creates the channel, and posts it under a time-derived id. If
 * an image URL is given, it hands the same builder to updateNotificationWithImage, which reposts
 * the notification with a large icon once Picasso loads the image. Every basic notification joins
 * one group, and a summary under a fixed id is added when others were already showing. Tap targets
 * are resolved by class name from the definition's bundle, and the bundle's values are copied as
 * extras by type.
 */
package cz.calvalor.pef.smartpef.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.evernote.android.job.JobManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.intro.onboarding.OnboardingActivity
import cz.calvalor.pef.smartpef.compose.dashboard.activity.ComposeDashboardActivity
import cz.calvalor.pef.smartpef.modules.study.parts.reservation.model.ReservationResponse

object NotificationUtils {
    /**
     * Every notification and the summary use this channel id, so it must match the channel created
     * in showBasicNotification.
     */
    private const val CHANNEL_ID = "cz.pef.calvalor.smartpef.channel_id"
    private const val NOTIFICATION_REQUEST_CODE = 100

    /**
     * The summary always reuses this id, so each new summary replaces the previous one instead of
     * stacking.
     */
    private const val SUMMARY_ID = 0
    /**
     * Set on every basic notification and on the summary, so the system bundles them under that
     * summary.
     */
    private const val GROUP_KEY = "smartpef.group"

    /**
     * Reservation statuses for which a scheduled reminder is not kept. The comparison is exact, so
     * other casings do not match.
     */
    private val reservationStateWithoutNotification = HashSet(mutableListOf("cancel", "done"))

    /**
     * Keeps image targets reachable until their load finishes. Accessed only on the main thread.
     */
    private val pendingImageTargets = HashSet<Target>()

    /**
     * Returns the id the notification was posted under, which callers can pass to
     * clearNotification. The image update and the summary follow the first post, so the
     * notification appears at once, without its image.
     */
    fun showBasicNotification(
        context: Context,
        definition: NotificationDefinition
    ): Int {
        val builder: NotificationCompat.Builder = buildBasicNotification(context, definition)
        val notification: Notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel id that already exists does not change its importance or lights.
        // These settings apply only on the first creation, and later calls can update just the
        // name.
        val channelName: CharSequence = context.resources.getString(R.string.app_name)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(CHANNEL_ID, channelName, importance)
        channel.setShowBadge(true)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)
        // Counted before the new notification is posted, so it reflects only earlier ones. If the
        // manager returns null, the flag stays true and the summary is still posted.
        var isAlreadyOneInQueue = true
        if (notificationManager.activeNotifications != null) {
            isAlreadyOneInQueue =
                notificationManager.activeNotifications.size != 0
        }
        // Narrowing the millisecond time to Int keeps only its low 32 bits, which may be negative.
        // Two calls in the same millisecond get the same id, and the second replaces the first.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, notification)
        definition.imageUrl?.let {
            updateNotificationWithImage(
                notificationId,
                builder,
                notificationManager,
                it
            )
        }
        // the group summary is posted only when other notifications were already shown
        if (isAlreadyOneInQueue) {
            // A tap on the summary opens the same target as this notification when the definition
            // has one. Otherwise it opens the onboarding screen via getSummaryIntent.
            val summary = buildSummary(
                context,
                GROUP_KEY,
                createPendingIntentFromDefinition(context, definition)
            )
            // Clearing the defaults removes the default sound, vibration and lights, so the
            // summary itself makes no alert. The auto-cancel flag removes it when tapped.
            summary.defaults = 0
            summary.flags = summary.flags or Notification.FLAG_AUTO_CANCEL
            notificationManager.notify(SUMMARY_ID, summary)
        }
        return notificationId
    }

    /**
     * Must receive the builder used for the original post. It rebuilds from that builder and
     * reposts under the same id, replacing the shown notification with one that carries the bitmap
     * as its large icon. The load is started on the main thread, and if it fails the notification
     * stays as first posted.
     */
    fun updateNotificationWithImage(
        id: Int,
        builder: NotificationCompat.Builder,
        notificationManager: NotificationManager,
        imageUrl: String
    ) {
        Handler(Looper.getMainLooper()).post {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    pendingImageTargets.remove(this)
                    builder.setLargeIcon(bitmap)
                    notificationManager.notify(id, builder.build())
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    pendingImageTargets.remove(this)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }
            }
            // Picasso holds targets only weakly, so without this strong reference the anonymous
            // target could be collected mid-load. Each callback removes it again.
            pendingImageTargets.add(target)
            Picasso.get()
                .load(imageUrl)
                .into(target)
        }
    }

    /**
     * Sets everything except the large image. When the definition names a target activity, the
     * content intent opens it on top of the dashboard's parent stack.
     */
    private fun buildBasicNotification(
        context: Context,
        notificationDefinition: NotificationDefinition
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        // color holds a color resource id, which is resolved here to an ARGB value. A null color
        // leaves the system default.
        notificationDefinition.color?.let { builder.setColor(ContextCompat.getColor(context, it)) }
        builder.setContentTitle(notificationDefinition.title)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setContentText(notificationDefinition.text)
        // BigTextStyle lets long text expand beyond one line. With null text the notification
        // shows only the title.
        if (notificationDefinition.text != null) {
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        notificationDefinition.text
                    )
            )
            builder.setContentTitle(notificationDefinition.title)
        }
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // A tap target exists only when there is a bundle and either className or a
        // notification_class entry. Otherwise the notification has no content intent.
        if (notificationDefinition.intentValues != null && (notificationDefinition.className != null ||
                    notificationDefinition.intentValues.containsKey("notification_class"))) {
            try {
                var clazz: Class<*>
                // The notification_class entry in the bundle wins over className. The onboarding
                // default applies only when that entry is null or not a String.
                if (notificationDefinition.intentValues.containsKey("notification_class")) {
                    clazz = Class.forName(
                        notificationDefinition.intentValues.getString(
                            "notification_class",
                            OnboardingActivity::class.java.name
                        )
                    )
                } else {
                    clazz = Class.forName(notificationDefinition.className)
                }
                val intent = Intent(context, clazz)
                // Only Long, Int, String, Double and Boolean values are copied. For example, a
                // bundle holding an Int and a Parcelable yields an intent with just the Int extra.
                // The notification_class entry is copied too, as a String extra.
                for (key in notificationDefinition.intentValues.keySet()) {
                    val value = notificationDefinition.intentValues[key]
                    if (value is Long) {
                        intent.putExtra(key, value)
                    }
                    if (value is Int) {
                        intent.putExtra(key, value)
                    }
                    if (value is String) {
                        intent.putExtra(key, value)
                    }
                    if (value is Double) {
                        intent.putExtra(key, value)
                    }
                    if (value is Boolean) {
                        intent.putExtra(key, value)
                    }
                }
                val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(context)
                stackBuilder.addParentStack(ComposeDashboardActivity::class.java)
                stackBuilder.addNextIntent(intent)
                // Using the definition's hashCode as the request code keeps intents for different
                // definitions apart. An equal hash with the same target reuses the PendingIntent,
                // and FLAG_UPDATE_CURRENT overwrites its extras. Android 12 and later require
                // mutability to be stated explicitly.
                val pendingIntent = stackBuilder.getPendingIntent(
                    notificationDefinition.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_MUTABLE
                )
                builder.setContentIntent(pendingIntent)
            } catch (e: ClassNotFoundException) {
                // An unknown class name leaves the notification without a content intent instead
                // of stopping the post.
                e.printStackTrace()
            }
        }
        // Auto-cancel removes the notification when tapped, and the group key ties it to the
        // summary.
        builder.setSmallIcon(R.drawable.ic_icon_notification)
            .setGroup(GROUP_KEY)
            .setChannelId(CHANNEL_ID)
            .setAutoCancel(true)
        return builder
    }

    fun clearAllNotifications(context: Context?) {
        // A null context throws NullPointerException here.
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context!!)
        manager.cancelAll()
    }

    /**
     * Cancels one notification by the id that showBasicNotification returned. A null context
     * throws.
     */
    fun clearNotification(context: Context?, notificationId: Int) {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context!!)
        manager.cancel(notificationId)
    }

    /**
     * Checks every job JobManager holds, not only reservation ones. A job survives only if some
     * reservation has a queueItemUUID equal to its notification_tag extra and a status other than
     * cancel or done. For example, a job tagged A is cancelled when reservation A has status done,
     * and an empty list cancels every job.
     */
    fun clearReservationNotificationByQueueItemUUID(reservationList: List<ReservationResponse>) {
        val jobRequests = JobManager.instance().allJobRequests

        for (jobRequest in jobRequests) {
            // Jobs without the extra read as noValue, so they are cancelled unless a reservation's
            // UUID is exactly that string.
            val uuid = jobRequest.extras.getString("notification_tag", "noValue")
            var isItTemoporary = true
            reservationList.forEach { reservation ->
                val code = reservation.queueItemUUID
                val state = reservation.status

                if (code == uuid && !reservationStateWithoutNotification.contains(state)) {
                    isItTemoporary = false
                }
            }
            if (isItTemoporary) {
                cancelScheduledNotification(jobRequest.jobId)
            }
        }
    }

    /**
     * Returns the boolean that JobManager gives for cancelling the job with this id.
     */
    fun cancelScheduledNotification(jobID: Int): Boolean {
        return JobManager.instance().cancel(jobID)
    }

    /**
     * Fallback tap target for the summary, which opens onboarding. CLEAR_TOP and SINGLE_TOP reuse
     * an existing instance at the top of the task, and the time-based request code gives each call
     * its own PendingIntent.
     */
    private fun getSummaryIntent(context: Context): PendingIntent {
        val factoryIntent = Intent(context, OnboardingActivity::class.java)
        factoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(factoryIntent)
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            factoryIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        return pendingIntent
    }

    /**
     * Uses the same class resolution and extra copying as buildBasicNotification, but returns the
     * PendingIntent for the summary. It returns null when the definition has no bundle or no
     * target class.
     */
    private fun createPendingIntentFromDefinition(
        context: Context,
        notificationDefinition: NotificationDefinition
    ): PendingIntent? {
        if (notificationDefinition.intentValues == null) return null
        if (notificationDefinition.className == null) {
            if (!notificationDefinition.intentValues.containsKey("notification_class")) {
                return null
            }
        }
        var pendingIntent: PendingIntent? = null;
        try {
            var clazz: Class<*>
            if (notificationDefinition.intentValues.containsKey("notification_class")) {
                clazz = Class.forName(
                    notificationDefinition.intentValues.getString(
                        "notification_class",
                        OnboardingActivity::class.java.name
                    )
                )
            } else {
                clazz = Class.forName(notificationDefinition.className)
            }
            val intent = Intent(context, clazz)
            for (key in notificationDefinition.intentValues.keySet()) {
                val value = notificationDefinition.intentValues[key]
                if (value is Long) {
                    intent.putExtra(key, value)
                }
                if (value is Int) {
                    intent.putExtra(key, value)
                }
                if (value is String) {
                    intent.putExtra(key, value)
                }
                if (value is Double) {
                    intent.putExtra(key, value)
                }
                if (value is Boolean) {
                    intent.putExtra(key, value)
                }
            }
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(ComposeDashboardActivity::class.java)
            stackBuilder.addNextIntent(intent)
             // Every call shares request code 0, so for the same target class the PendingIntent is
             // reused and FLAG_UPDATE_CURRENT replaces its extras with the latest definition's.
             pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return pendingIntent
    }

    /**
     * The summary has no sound of its own, so only the child notifications alert. Without an
     * intent, a tap falls back to getSummaryIntent.
     */
    private fun buildSummary(
        context: Context,
        groupKey: String,
        lastNotificationIntent: PendingIntent? = null
    ): Notification {
        val summaryBuilder = NotificationCompat.Builder(
            context,
            CHANNEL_ID
        )
        summaryBuilder.setContentTitle(context.getString(R.string.app_name))
        summaryBuilder.setContentText(context.getString(R.string.common_you_have_new_messages))
        summaryBuilder.setColor(
            Color.parseColor(
                context.resources.getString(R.color.colorPrimary)
            )
        )
        summaryBuilder.setSmallIcon(R.drawable.ic_icon_notification)
        summaryBuilder.setGroup(groupKey)
        summaryBuilder.setChannelId(CHANNEL_ID)
        summaryBuilder.setGroupSummary(true)
        summaryBuilder.setContentIntent(
            lastNotificationIntent ?: getSummaryIntent(context)
        )
        summaryBuilder.setSound(null)

        return summaryBuilder.build()
    }
}
