/*
 * On creation, applies the saved theme to AppCompat's night mode and starts a background send of
 * the messaging token, both in viewModelScope. It exposes a read-only StateFlow of
 * DashboardUiState and passes module inserts and updates to the module repository. It also limits
 * the update prompt to once per calendar day, using a shared-preferences timestamp that
 * saveLastUpdatePromptTime writes and shouldPromptForUpdate reads. Only authRepository is
 * injected; the module and token repositories are fetched in init.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.activity

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.di.RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory
import cz.calvalor.pef.smartpef.common.Constants
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleRepositoryImpl
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ComposeDashboardViewModel @Inject constructor(
    private val authRepository: StudyAuthRepositoryImpl
) : ViewModel() {

    private val moduleRepository: ModuleRepositoryImpl
    private val tokenRepository: TokenCommunicationRepositoryImpl
    /**
     * Initialized at declaration, which runs before the init block below, so the theme coroutine
     * can already use it.
     */
    private var dataStoreRepository: DataStoreRepository = DataStoreRepositoryImpl(SmartPEFApplication.appContext as Application)

    /**
     * Private and mutable; callers only see the read-only view exposed as state.
     */
    private val _state = MutableStateFlow(DashboardUiState())
    val state: StateFlow<DashboardUiState> = _state.asStateFlow()

    init {
        // Both repositories must be assigned before sendEmergencyToken is called, because
        // viewModelScope starts its coroutine immediately on the main thread and that coroutine
        // reads tokenRepository.
        moduleRepository = ModuleRepositoryImpl.getInstance(SmartPEFApplication.appContext as Application)
        tokenRepository = RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory().get()
        viewModelScope.launch {
            val theme = dataStoreRepository.getTheme()
            // Any other value, such as an unset theme, falls through to following the system
            // setting.
            if (theme == "dark") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (theme == "light") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
        // The returned Job is ignored, so the send runs without being awaited, alongside the theme
        // coroutine.
        sendEmergencyToken()
    }

    /**
     * Suspends and returns whatever the repository's insert returns, unchanged.
     */
    suspend fun insert(module: ModuleEntity): Long {
        return moduleRepository.insert(module)
    }

    suspend fun update(module: ModuleEntity) {
        moduleRepository.update(module)
    }

    // Obtains a fresh access token and sends the stored messaging token with it
    private fun sendEmergencyToken(): Job {
        return viewModelScope.launch {
            val application = SmartPEFApplication.appContext as Application

            val refreshToken = SharedPreferencesManager.getRefreshToken(application)
            val myFirebaseToken = SharedPreferencesManager.getToken(application)
            // Only a Success result goes on to send the token; any other result ends the coroutine
            // without sending anything.
            when (val accessTokenResponse = authRepository.getStudyAuthAccessTokenResponse(
                StudyAccessTokenRequest(refreshToken = refreshToken))) {
                is CommunicationResult.Success -> {
                    val accessHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessTokenResponse.data)
                    // The !! requires a stored messaging token; if none is stored, a
                    // NullPointerException is thrown inside this coroutine.
                    tokenRepository.sendTokenEmergency(accessHeader, myFirebaseToken!!)
                }
                else -> Unit
            }
        }
    }

    fun saveLastUpdatePromptTime(context: Context) {
        val preferences =
            context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
        val editor = preferences.edit()

        editor.putLong(Constants.UPDATE_LAST_PROMPT, System.currentTimeMillis())
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // following shouldPromptForUpdate call already sees the new time.
        editor.apply()
    }

    /**
     * True when the last prompt and now fall on different calendar days in the default time
     * zone. For example, a prompt at 23:50 and a check at 00:10 the next day gives true.
     */
    fun shouldPromptForUpdate(context: Context): Boolean {
        val lastPromptTime = getLastUpdatePromptTime(context)
        val lastPromptCalendar = Calendar.getInstance().apply {
            timeInMillis = lastPromptTime
        }
        val currentDay = lastPromptCalendar.get(Calendar.DAY_OF_YEAR)

        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeInMillis = System.currentTimeMillis()
        val timeToCompare = currentCalendar.get(Calendar.DAY_OF_YEAR)

        // The year check covers matching day numbers in different years: day 100 of one year and
        // day 100 of the next give true. If no time was ever saved, the stored 0 is the epoch,
        // which falls in a different year, so the first check returns true.
        return currentDay != timeToCompare ||
            lastPromptCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
    }

    private fun getLastUpdatePromptTime(context: Context): Long {
        val savedPreferences =
            context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
        // Returns 0 when no prompt time has been saved yet.
        return savedPreferences.getLong(Constants.UPDATE_LAST_PROMPT, 0L)
    }
}
