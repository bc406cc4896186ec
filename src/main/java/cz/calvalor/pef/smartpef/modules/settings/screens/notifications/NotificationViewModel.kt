/*
 * Drives the notification settings screen: flags are kept in SharedPreferencesManager keyed by
 * each Notification's topic and mirrored into a StateFlow of NotificationUiState. On creation it
 * reads the stored flags, then, if a refresh token exists, fetches the user's server-side
 * settings, stores three of them and reads the flags again. Toggling a switch writes the stored
 * flag and reads all flags again. For backend notifications it then sends the news, study
 * department and warnings flags to the server and shows a snackbar on any non-success result.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.settings.communication.SettingsRemoteRepository
import cz.calvalor.pef.smartpef.modules.settings.data.UserNotificationsRequest
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.Notification
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.model.NotificationTypes
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class NotificationViewModel @Inject constructor(
    val app: Application,
    val authRepository: StudyAuthRemoteRepositoryImpl,
    private val settingsRepository: SettingsRemoteRepository,
) : AndroidViewModel(app) {

    /**
     * Only this class writes the state, since the mutable flow is private; the UI reads the
     * read-only state.
     */
    private val _state: MutableStateFlow<NotificationUiState> = MutableStateFlow(NotificationUiState())
    val state = _state.asStateFlow()

    /**
     * Stored flags are read synchronously first, so the switches show saved values before any
     * network work.
     */
    init {
        setSwitches()
        setLoginStatus()
    }

    /**
     * Reads every topic flag from preferences and copies them into state in one update; it is
     * called after each preference write so state follows the stored values. The !! lookups depend
     * on the map holding all five types.
     */
    private fun setSwitches() {
        val timetable = SharedPreferencesManager.notifyTopic(app, _state.value.notifications[NotificationTypes.EVENTS]!!.topic)
        val faq = SharedPreferencesManager.notifyTopic(app, _state.value.notifications[NotificationTypes.FAQ]!!.topic)
        val reservations = SharedPreferencesManager.notifyTopic(app, _state.value.notifications[NotificationTypes.RESERVATION]!!.topic)
        val warnings = SharedPreferencesManager.notifyTopic(app, _state.value.notifications[NotificationTypes.WARNINGS]!!.topic)
        val news = SharedPreferencesManager.notifyTopic(app, _state.value.notifications[NotificationTypes.NEWS]!!.topic)
        _state.update {
            it.copy(
                warningsNotificationIsEnabled = warnings,
                FAQNotificationIsEnabled = faq,
                reservationsNotificationIsEnabled = reservations,
                eventsNotificationIsEnabled = timetable,
                newsNotificationIsEnabled = news
            )
        }
    }

    /**
     * Returns the launched Job. getUserNotifications starts its own coroutine, so isUserLoggedIn
     * becomes true without waiting for the server reply.
     */
    private fun setLoginStatus() = viewModelScope.launch{
        if (SharedPreferencesManager.doesRefreshTokenExist(app)) {
            getUserNotifications()
            _state.update { state ->
                state.copy(
                    isUserLoggedIn = true,
                )
            }
        } else {
            _state.update { state ->
                state.copy(
                    isUserLoggedIn = false,
                )
            }
        }
    }

    private fun getUserNotifications() = viewModelScope.launch {
        // Requires a stored access token; if none is stored, the !! throws here inside the
        // coroutine.
        val bearerToken = SharedPreferencesManager.getAccessToken(app)!!
        val result = settingsRepository.getUserNotifications(bearerToken)
        when (result) {
            is CommunicationResult.Success -> {
                // Only news, warnings and reservation are taken from the server, and only on
                // success; events and FAQ keep their stored value. setSwitches then pushes the new
                // values into state.
                SharedPreferencesManager.setNotifyTopic(app, _state.value.notifications[NotificationTypes.NEWS]!!.topic, result.data.newsfeedNotificationsEnabled)
                SharedPreferencesManager.setNotifyTopic(app, _state.value.notifications[NotificationTypes.WARNINGS]!!.topic, result.data.warningsNotificationsEnabled)
                SharedPreferencesManager.setNotifyTopic(app, _state.value.notifications[NotificationTypes.RESERVATION]!!.topic, result.data.studyDepartmentNotificationsEnabled)
                setSwitches()
            }

            is CommunicationResult.Error -> {

            }

            is CommunicationResult.Exception -> {
            }
        }
    }

    /**
     * The stored flag is written before the request, so the switch flips at once. If the server
     * call fails, the snackbar is raised and the stored flag stays changed.
     */
    fun setNotification(notification: Notification, notify: Boolean) = viewModelScope.launch {
        SharedPreferencesManager.setNotifyTopic(app, notification.topic, notify)
        // This must run before the body is built, because the body reads the flags from state, not
        // from notify.
        setSwitches()
        if (notification.isBackend) {
            val bearerToken = SharedPreferencesManager.getAccessToken(app)!!
            // All three backend flags are sent together. For example, turning warnings off while
            // news is on sends news true and warnings false, plus the current study department
            // flag.
            val body = UserNotificationsRequest(
                newsfeedNotificationsEnabled = _state.value.newsNotificationIsEnabled,
                studyDepartmentNotificationsEnabled = _state.value.reservationsNotificationIsEnabled,
                warningsNotificationsEnabled = _state.value.warningsNotificationIsEnabled
            )
            val result = settingsRepository.updateUserNotifications(bearerToken, body)
            when (result) {
                is CommunicationResult.Success -> {

                }
                else -> {
                    // Both Error and Exception land here; showSnackBar stays true until
                    // changeSnackBarState(false) is called.
                    changeSnackBarState(true)
                }
            }
        }
    }

    /**
     * Compares the given string literally against five keys and returns the matching mirrored
     * flag. Any other string, for example "events", yields false.
     */
    fun getNotificationIsEnabled(topic: String): Boolean {
        return when (topic) {
            "faqNews" -> _state.value.FAQNotificationIsEnabled
            "news" -> _state.value.newsNotificationIsEnabled
            "warnings" -> _state.value.warningsNotificationIsEnabled
            "settings_main_timetable_notifications" -> _state.value.eventsNotificationIsEnabled
            "settings_main_study_notifications" -> _state.value.reservationsNotificationIsEnabled
            else -> false
        }
    }

    /**
     * Changes only showSnackBar and leaves every other field as it was.
     */
    fun changeSnackBarState(state: Boolean) {
        _state.update {
            it.copy(
                showSnackBar = state
            )
        }
    }

}
