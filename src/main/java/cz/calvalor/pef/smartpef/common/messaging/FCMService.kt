/*
 * Receives Firebase Cloud Messaging pushes, reads each message's data as a payload type chosen by
 * its target module, and decides whether to post a system notification. onMessageReceived parses
 * through parseMessage and then routes by type. FAQ pushes are checked against a stored
 * preference, and study pushes against whether the study screen is open and the wanted day.
 * Warnings and news pushes go through a coroutine that trades the stored refresh token for an
 * access token and compares the push's audience (and faculty) with the user's server-side
 * preferences. showNotification builds the localized notification with a target activity per type,
 * and onNewToken subscribes to topics, stores the token and uploads it.
 */
package cz.calvalor.pef.smartpef.common.messaging

import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.NotificationDefinition
import cz.calvalor.pef.smartpef.common.NotificationUtils
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.common.messaging.MessagingConstants.FCMConstant
import cz.calvalor.pef.smartpef.common.messaging.MessagingConstants.NEW_MESSAGE
import cz.calvalor.pef.smartpef.common.messaging.MessagingConstants.NEW_NEWS
import cz.calvalor.pef.smartpef.common.utils.LanguageUtils
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.news.activity.NewsMainActivity
import cz.calvalor.pef.smartpef.modules.news.communication.NewsApi
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.activity.ReservationDetailActivity
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.warnings.activity.WarningsComposeMainActivity
import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class FCMService : FirebaseMessagingService() {
    internal val TAG = "FCMService"

    internal val NEW = "new"
    internal val UPDATE = "update"
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     * It is not cancelled when the service ends, so pending preference checks and token uploads
     * finish.
     */
    private val job = SupervisorJob()
    /**
     * Launched blocks run on the main thread, so each blocking token request is wrapped in
     * withContext(Dispatchers.IO).
     */
    private val scope =
        CoroutineScope(Dispatchers.Main + job)

    /**
     * Returns once it has routed the message; warnings and news checks keep running in scope
     * afterwards. A null result from parseMessage (no target, unknown module or a Gson failure)
     * drops the message with no notification.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        message.let {
            parseMessage(message.data.toString())?.also { notification ->
                when (notification) {
                    is FCMNotificationFAQPayLoad -> {
                        // The preference defaults to true, so a user who never touched the FAQ
                        // setting still gets FAQ notifications.
                        if (SharedPreferencesManager.getSharedPreferences(
                                SmartPEFApplication.appContext
                            ).getBoolean(FAQ_TOPIC, true)
                        )
                            showNotification(notification)
                    }

                    is FCMNotificationStudyPayLoad -> {
                        // While the study main screen is active, only a local "notification"
                        // broadcast is sent so that screen can react; no system notification is
                        // posted.
                        if (SmartPEFApplication.studyMainActive) {
                            sendMessage()
                        } else {
                            // wantedDay arrives as a numeric string, is parsed as a Long
                            // timestamp, formatted and parsed back to a Date. The notification
                            // shows only when that date falls on the same day as now, so a push
                            // for tomorrow is dropped.
                            val wantedDay = StudyDateAndTimeUtils.getDateFromWantedDayString(
                                StudyDateAndTimeUtils.getDateAndTime(
                                    notification.wantedDay!!.toLong()
                                ))

                            if (StudyDateAndTimeUtils.isSameDay(wantedDay, Date())) {
                                showNotification(notification)
                            }
                        }
                    }

                    is FCMNotificationWarningsPayLoad -> {
                        // parseMessage yields this type only when module equals WARNINGS_TOPIC, so
                        // the module check below passes for parsed warnings, and the gate left is
                        // the preference, which defaults to true.
                        val module = notification.target?.module!!
                        if (module == WARNINGS_TOPIC && SharedPreferencesManager.getSharedPreferences(
                                SmartPEFApplication.appContext
                            ).getBoolean(WARNINGS_TOPIC, true)
                        ) {
                            // A warnings push without an audience list is dropped.
                            notification.target?.audience?.let {
                                getAudience(it, notification)
                            }
                        }
                    }

                    is FCMNotificationNewsPayLoad -> {
                        // Both the audience and faculty lists must be present; if either is
                        // missing nothing is shown.
                        notification.target?.audience?.let { audience ->
                            notification.target?.faculty?.let { faculty ->
                                getNewsPreferences(audience, faculty, notification)
                            }
                        }
                    }

                    is FCMNotificationEmergencyPayload -> {
                        // Emergency pushes bypass every preference and audience check.
                        showNotification(notification)
                    }
                }
            }
        }
    }

    /**
     * If the user never set news preferences, the push is shown unfiltered. Otherwise a
     * notification needs a user audience id in the push's audience and a user faculty id in its
     * faculty. Example: push audience [1,2], faculty [5]; user audience [2], faculty [5,7] gives
     * one broadcast and one notification at the pair 2/5, and the flag then blocks any further
     * matches.
     */
    private fun getNewsPreferences(
        audience: List<Int>,
        faculty: List<Int>,
        notification: FCMNotificationNewsPayLoad
    ) = scope.launch {
        // Read up front but used only when preferences are set and a token exchange is needed.
        val refreshToken =
            SharedPreferencesManager.getRefreshToken(applicationContext)

        // Only the first matching audience and faculty triggers a notification
        var localAudience = false

        val repositoryAuth = StudyAuthRemoteRepositoryImpl()

        val apiService =
            RetrofitConnection.retrofit.create(NewsApi::class.java)
        val repository =
            NewsRepositoryImpl(apiService)

        // Compared with true below, so both false and null count as not set and lead to an
        // unfiltered notification.
        val preferencesSet =
            DataStoreRepositoryImpl(
                SmartPEFApplication.appContext!!
            ).isNewsPreferencesSet(DataStoreRepository.PreferencesKeys.NEWS_PREFERENCES_SET.name)

        if (preferencesSet != true) {
            showNotification(notification)
        } else {
            // Exchanges the stored refresh token for an access token on the IO dispatcher before
            // the preferences request.
            val authModel = withContext(Dispatchers.IO) {
                repositoryAuth.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    )
                )
            }

            // A token Error still shows the notification unfiltered, while an Exception only logs
            // and shows nothing.
            when (authModel) {
                is CommunicationResult.Success -> {
                    val prefs = repository.fetchUserPreferences(
                        accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(
                            authModel.data
                        )
                    )
                    // If fetching the user's preferences fails, no notification is shown.
                    when (prefs) {
                        is CommunicationResult.Success -> {

                            prefs.data.audience.forEach { item ->
                                if (audience.contains(item.id) && !localAudience) {
                                    prefs.data.faculty.forEach { otherItem ->
                                        if (faculty.contains(otherItem.id) && !localAudience) {
                                            localAudience = true

                                            // The local broadcast carries NEW_NEWS so open screens
                                            // can refresh; it is sent before the notification is
                                            // posted.
                                            Intent(FCMConstant).also { intent ->
                                                intent.putExtra(NEW_NEWS, true)
                                                broadcastEvent(it = intent)
                                            }
                                            showNotification(
                                                notification
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is CommunicationResult.Error -> {
                        }

                        is CommunicationResult.Exception -> {
                        }
                    }
                }
                is CommunicationResult.Error -> {
                    showNotification(notification)
                }

                is CommunicationResult.Exception -> {
                    Log.d("NewsNotification", "exception")
                }
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered inside this app process.
     */
    private fun broadcastEvent(it: Intent) {
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(it)
    }

    /**
     * Firebase calls this when the registration token changes. The token is stored before the
     * upload, so it is kept locally even when sendTokenToBackend skips the upload for lack of a
     * refresh token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        subscribeToTopic()

        SharedPreferencesManager.setToken(
            SmartPEFApplication.appContext,
            token
        )

        sendTokenToBackend(token)
    }

    /**
     * Same flow as getNewsPreferences, for warnings and matching audience only. Example: push
     * audience [3,4] and user audience ids [4,3] match at 4, giving one NEW_MESSAGE broadcast and
     * one notification; the later match at 3 is skipped by the flag.
     */
    private fun getAudience(
        audience: List<Int>,
        notification: FCMNotificationWarningsPayLoad
    ) = scope.launch {

        val refreshToken =
            SharedPreferencesManager.getRefreshToken(applicationContext)

        // Only the first matching audience triggers a notification
        var localAudience = false

        val repositoryAuth = StudyAuthRemoteRepositoryImpl()

        val apiService =
            RetrofitConnection.retrofit.create(WarningsAPI::class.java)
        val repository =
            WarningsRepositoryImpl(apiService)

        // Null or false means the user never chose audiences, so the warning is shown without
        // filtering.
        val preferencesSet =
            DataStoreRepositoryImpl(applicationContext).isWarningsPreferencesSet(
                DataStoreRepository.PreferencesKeys.WARNINGS_PREFERENCES_SET.name)

        if (preferencesSet != true) {
            showNotification(notification)
        } else {
            val authModel = withContext(Dispatchers.IO) {
                repositoryAuth.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    )
                )
            }

            // As in the news flow, a token Error falls back to an unfiltered notification and an
            // Exception is only logged.
            when (authModel) {
                is CommunicationResult.Success -> {
                    val prefs = repository.fetchUserAudience(
                        accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(
                            authModel.data
                        )
                    )
                    when (prefs) {
                        is CommunicationResult.Success -> {

                            // Each user audience entry is compared by id against the push's
                            // audience list; with no overlap, nothing is broadcast or shown.
                            prefs.data.audience.forEach { item ->
                                if (audience.contains(item.id) && !localAudience) {
                                    localAudience = true
                                    Intent(FCMConstant).also { intent ->
                                        intent.putExtra(NEW_MESSAGE, true)
                                        broadcastEvent(it = intent)
                                    }

                                    showNotification(notification)
                                }
                            }
                        }

                        is CommunicationResult.Error -> {
                        }

                        is CommunicationResult.Exception -> {
                        }
                    }
                }
                is CommunicationResult.Error -> {
                    showNotification(notification)
                }

                is CommunicationResult.Exception -> {
                    Log.d("WarningsNotification", "exception")
                }
            }
        }
    }

    /**
     * Uploads the FCM token to two endpoints under one access token. It does nothing when the
     * stored refresh token is an empty string.
     */
    private fun sendTokenToBackend(token: String) = scope.launch {
        val refreshToken = SharedPreferencesManager.getRefreshToken(
            applicationContext
        )

        if (refreshToken != "") {

            val repositoryAuth = StudyAuthRemoteRepositoryImpl()
            val repository =
                TokenCommunicationRepositoryImpl()

            // The same access token response serves both uploads below.
            val authModelResult = withContext(Dispatchers.IO) {
                repositoryAuth.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    )
                )
            }

            when (authModelResult) {
                is CommunicationResult.Success -> {
                    val result = withContext(Dispatchers.IO) {
                        repository.sendToken(
                            UserIdentificationUtil.getAccessTokenAuthHeader(
                                authModelResult.data
                            ), token)
                    }

                    // Runs after sendToken finishes whatever its outcome, and its own result is
                    // discarded.
                    withContext(Dispatchers.IO) {
                        repository.sendTokenEmergency(
                            UserIdentificationUtil.getAccessTokenAuthHeader(
                                authModelResult.data
                            ), token)
                    }

                    // Only the first upload's result is inspected, and every branch ignores it.
                    when (result) {
                        is CommunicationResult.Success -> {
                            // Do nothing
                        }

                        is CommunicationResult.Error -> {
                        }

                        is CommunicationResult.Exception -> {
                        }
                    }
                }

                is CommunicationResult.Error -> {}

                is CommunicationResult.Exception -> {}
            }
        }
    }

    /**
     * Broadcasts the "notification" action with no extras; receivers must refresh their own data.
     */
    private fun sendMessage() {

        val intent = Intent("notification")

        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(intent)

    }

    /**
     * Expects the string form of the message data. The "target" object selects the payload class,
     * and the whole string is then read by Gson into that subclass.
     */
    private fun parseMessage(messsage: String): FCMNotificationPayLoad? {
        val jsonObject = JSONObject(messsage)

        // A message without a target has no module to route by and is dropped.
        if (jsonObject.isNull("target")) {
            return null
        }
        val target = jsonObject.getJSONObject("target")
        // A missing module becomes an empty string, which falls to the else branch and returns
        // null.
        val module = if (!target.isNull("module")) target.getString("module") else ""
        try {
            val itemFCM: FCMNotificationPayLoad
            val gson: Gson? = Gson()

            // The target module decides which payload type the message is read as
            when (module) {
                "faq" -> {
                    itemFCM = gson!!.fromJson(messsage, FCMNotificationFAQPayLoad::class.java)
                }

                WARNINGS_TOPIC -> {
                    itemFCM = gson!!.fromJson(messsage, FCMNotificationWarningsPayLoad::class.java)
                }

                "study" -> {
                    itemFCM = gson!!.fromJson(messsage, FCMNotificationStudyPayLoad::class.java)
                }

                "newsfeed" -> {
                    itemFCM = gson!!.fromJson(messsage, FCMNotificationNewsPayLoad::class.java)
                }

                "emergency" -> {
                    itemFCM = gson!!.fromJson(messsage, FCMNotificationEmergencyPayload::class.java)
                }

                else -> {
                    return null
                }
            }

            return itemFCM
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Posts at most one notification, with extras and target activity depending on the payload
     * type. Title and text come from the block matching the device language; for a language other
     * than "cz" or "en" both stay empty strings. A missing localized block or field throws a
     * NullPointerException from the !! chain.
     */
    private fun showNotification(
        notification: FCMNotificationPayLoad
    ) {
        var title = ""
        var text = ""

        when (LanguageUtils.getDeviceLanguageForFirebase()) {
            "cz" -> {
                title = notification.notification!!.cz!!.title!!
                text = notification.notification!!.cz!!.text!!
            }

            "en" -> {
                title = notification.notification!!.en!!.title!!
                text = notification.notification!!.en!!.text!!
            }
        }

        // One builder is shared by the type blocks below. The payload classes all extend only the
        // base, so at most one block runs and builds it.
        val definition = NotificationDefinition.Builder(title)
            .text(text)
            .color(R.color.colorPrimary)
            .tag("")

        // FAQ needs notifyTopic to be true here in addition to the preference check in
        // onMessageReceived. The id drops its "question" prefix, so "question42" becomes 42. A
        // missing id gives -1, and a remainder that is not a number throws NumberFormatException.
        if (notification is FCMNotificationFAQPayLoad &&
                SharedPreferencesManager.notifyTopic(this, FAQ_TOPIC)
        ) {
            definition.addIntentItem(
                "question_id",
                notification.target?.id?.removePrefix("question")?.toLong() ?: -1
            )
                .intentClass(FAQActivity::class.java.name)

            val noti = definition.build()

            NotificationUtils.showBasicNotification(
                applicationContext,
                definition = noti
            )
        }

        if (notification is FCMNotificationWarningsPayLoad) {

            definition.addIntentItem(
                "warnings",
                "warnings"
            )
                .intentClass(WarningsComposeMainActivity::class.java.name)


            val noti = definition.build()

            NotificationUtils.showBasicNotification(
                applicationContext,
                definition = noti
            )
        }

        if (notification is FCMNotificationNewsPayLoad) {

            // The news id drops its "news" prefix, so "news17" becomes 17, and -1 is used when it
            // is missing. isAuthenticated is always passed as true.
            definition.addIntentItem(
                "id",
                notification.target?.id?.removePrefix("news")?.toLong() ?: -1
            ).addIntentItem(
                "isAuthenticated", true
            )

            definition.intentClass(NewsMainActivity::class.java.name)

            val noti = definition.build()

            NotificationUtils.showBasicNotification(
                applicationContext,
                definition = noti
            )
        }

        if (notification is FCMNotificationStudyPayLoad) {
            // The study target id is passed as the string it arrived as; a missing target throws
            // from the !! assertion.
            definition.addIntentItem(
                "id",
                notification.target!!.id
            )
                .intentClass(ReservationDetailActivity::class.java.name)

            // The notification image address ends with imageId, taken from the same payload.
            definition.imageUrl(
                "https://api.university.example/v1/study_department/images/" + notification.imageId
            )

            val noti = definition.build()

            NotificationUtils.showBasicNotification(
                applicationContext,
                definition = noti
            )
        }

        if (notification is FCMNotificationEmergencyPayload) {
            // The emergency id is passed unchanged as a string to EmergencyMainActivity.
            definition.addIntentItem(
                "emergency_id",
                notification.target!!.id
            )
                .intentClass(EmergencyMainActivity::class.java.name)

            val noti = definition.build()

            NotificationUtils.showBasicNotification(
                applicationContext,
                definition = noti
            )
        }
    }

    /**
     * Subscribes to the FAQ and warnings topics; the completion listeners are empty, so a failed
     * subscription goes unnoticed.
     */
    private fun subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(FAQ_TOPIC)
            .addOnCompleteListener {
            }

        FirebaseMessaging.getInstance().subscribeToTopic(WARNINGS_TOPIC)
            .addOnCompleteListener {
            }
    }

    /**
     * Base of all payloads: Gson fills these fields by reflection, so every one is nullable and
     * defaults to null.
     */
    open class FCMNotificationPayLoad {
        var changeType: String? = null
        var notification: FCMNotificationContent? = null
    }

    open class FCMNotificationFAQPayLoad : FCMNotificationPayLoad() {
        var target: FCMNotificationFAQTarget? = null
    }

    open class FCMNotificationNewsPayLoad : FCMNotificationPayLoad() {
        var target: FCMNotificationNewsTarget? = null
    }

    open class FCMNotificationWarningsPayLoad : FCMNotificationPayLoad() {
        var target: FCMNotificationWarningsTarget? = null
    }

    open class FCMNotificationStudyPayLoad : FCMNotificationPayLoad() {
        var target: FCMNotificationStudyTarget? = null
        /**
         * Numeric string read as a Long timestamp by the study branch of onMessageReceived.
         */
        var wantedDay: String? = null
        var imageId: Int? = null
    }

    open class FCMNotificationEmergencyPayload : FCMNotificationPayLoad() {
        var target: FCMNotificationEmergencyTarget? = null
    }

    /**
     * Declared val, yet set by Gson through reflection. Holds the routing module and the id lists
     * that the audience and faculty filters compare against.
     */
    open inner class FCMNotificationTarget {
        val module: String? = null
        val audience: List<Int>? = null
        val faculty: List<Int>? = null
    }

    /**
     * The keys cz and en match the language codes checked in showNotification.
     */
    inner class FCMNotificationContent {
        var cz: NotificationText? = null
        var en: NotificationText? = null
    }

    inner class NotificationText {
        var title: String? = null
        var text: String? = null
    }

    inner class FCMNotificationFAQTarget : FCMNotificationTarget() {
        var category: String? = null
        var id: String? = null
    }

    inner class FCMNotificationNewsTarget : FCMNotificationTarget() {
        var category: String? = null
        var id: String? = null
    }

    inner class FCMNotificationWarningsTarget : FCMNotificationTarget() {
        var category: String? = null
        var id: String? = null
    }

    inner class FCMNotificationStudyTarget : FCMNotificationTarget() {
        var category: String? = null
        var id: String? = null
    }

    inner class FCMNotificationEmergencyTarget : FCMNotificationTarget() {
        var category: String? = null
        var id: String? = null
    }

    /**
     * FAQ_TOPIC and WARNINGS_TOPIC serve both as FCM topic names and as preference keys, and
     * WARNINGS_TOPIC is also the module value parseMessage matches.
     */
    companion object {
        const val FAQ_TOPIC = "faqNews"
        const val NEWS_TOPIC = "news"
        const val WARNINGS_TOPIC = "warnings"
        const val TOKEN = "token"
    }
}
