/*
 * Backs the dashboard screen. On creation it builds its repositories from the application context,
 * applies the stored theme to the AppCompat night mode and starts registering the emergency token.
 * It exposes UI state as a flow, a preference-backed new-message flag, pass-through access to
 * module entities, the fixed list of dashboard modules, and once-per-day update prompt
 * bookkeeping. Coroutines run in the delegated MainScope and are cancelled in onCleared.
 * saveLastUpdatePromptTime and shouldPromptForUpdate share one preference file and key.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.components.categori

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.ViewModel

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.di.RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory
import cz.calvalor.pef.smartpef.common.Constants
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.common.utils.SharedPreferenceLiveData
import cz.calvalor.pef.smartpef.common.utils.booleanLiveData
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.activity.DashboardUiState
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleRepositoryImpl
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt injects only authRepository; every other dependency is built in init. Through MainScope
 * delegation, launch here runs on the main dispatcher.
 */
@HiltViewModel
class DashboardActivityViewModel @Inject constructor(private val authRepository: StudyAuthRepositoryImpl) :
    ViewModel(),
    CoroutineScope by MainScope() {

    /**
     * Serves insert, update and getModuleByName.
     */
    private val onBoardingRepository: ModuleRepositoryImpl
    private val tokenRepository: TokenCommunicationRepositoryImpl
    private var dataStoreRepository: DataStoreRepository
    private val sharedPreferences: SharedPreferences
    /**
     * Tied to the "warnings_has_new_message" preference with default false. It is separate from
     * state.hasNewMessages, which only updateHasNewMessage changes.
     */
    val hasNewMessage: SharedPreferenceLiveData<Boolean>

    /**
     * Only this class writes the mutable flow; callers get the read-only state view.
     */
    private val _state =
        MutableStateFlow(DashboardUiState())
    val state: StateFlow<DashboardUiState> = _state.asStateFlow()

    /**
     * The fields are assigned before the two launches because those coroutines read
     * dataStoreRepository, tokenRepository and authRepository.
     */
    init {
        onBoardingRepository = ModuleRepositoryImpl.getInstance(SmartPEFApplication.appContext as Application)
        tokenRepository = RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory().get()
        dataStoreRepository =
            DataStoreRepositoryImpl((SmartPEFApplication.appContext as Application))
        sharedPreferences =
            SharedPreferencesManager.getSharedPreferences(SmartPEFApplication.appContext)
        hasNewMessage = sharedPreferences.booleanLiveData(
            "warnings_has_new_message",
            false
        )
        // "dark" gives night mode on and "light" gives it off. Any other value follows the system
        // setting.
        launch {
            val theme = dataStoreRepository.getTheme()
            if (theme == "dark") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (theme == "light") {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
        // Called from init, so registration is attempted once per ViewModel instance; the returned
        // Job is not kept.
        sendEmergencyToken()
    }

    /**
     * Changes only the UI state; the hasNewMessage preference is left as it is.
     */
    fun updateHasNewMessage(state: Boolean) {
        _state.update { it.copy(hasNewMessages = state) }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope, which stops a theme load or token send still running when the
        // ViewModel is cleared.
        cancel()
    }

    /**
     * Returns the Long produced by the repository's insert unchanged.
     */
    suspend fun insert(module: ModuleEntity): Long =
        onBoardingRepository.insert(module)

    suspend fun update(module: ModuleEntity) {
        onBoardingRepository.update(module)
    }

    /**
     * Builds a new list of 13 modules on each call, in the order written here.
     */
    fun getModules(): List<DashboardModule> {
        return listOf(
            ModulesBaseClass.attendanceModule,
            ModulesBaseClass.warningsModule,
            ModulesBaseClass.timetableModule,
            ModulesBaseClass.mapModule,
            ModulesBaseClass.foodModule,
            ModulesBaseClass.newsModule,
            ModulesBaseClass.FAQModule,
            ModulesBaseClass.studyDepartmentModule,
            ModulesBaseClass.absolventsModule,
            ModulesBaseClass.todoModule,
            ModulesBaseClass.onBoardingModule,
            ModulesBaseClass.reportingModule,
            ModulesBaseClass.emergencyModule,
        )
    }

    /**
     * Passes through the repository's nullable result.
     */
    suspend fun getModuleByName(name: String): ModuleEntity? {
        return onBoardingRepository.getModuleByName(name)
    }


    // Obtains a fresh access token and uses it to register the stored token for emergency messages.
    private fun sendEmergencyToken(): Job = launch {
        // The refresh token goes into the access-token request. The stored token is the value that
        // gets registered.
        val refreshToken =
            SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext as Application)
        val token = SharedPreferencesManager.getToken(SmartPEFApplication.appContext as Application)
        val request = StudyAccessTokenRequest(refreshToken = refreshToken)
        val result = authRepository.getStudyAuthAccessTokenResponse(request)
        // On any non-Success result, nothing is sent and nothing is retried.
        if (result is CommunicationResult.Success) {
            val header = UserIdentificationUtil.getAccessTokenAuthHeader(result.data)
            tokenRepository.sendTokenEmergency(header, token!!)
        }
    }

    fun saveLastUpdatePromptTime(context: Context) {
        // commit = false applies the edit asynchronously. The saved wall-clock millis are what
        // getLastUpdatePromptTime reads back.
        context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
            .edit(commit = false) {
                putLong(Constants.UPDATE_LAST_PROMPT, System.currentTimeMillis())
            }
    }

    /**
     * The day of year and the year are compared. A last prompt on day 45 and a current time on
     * day 46 gives true; a second call later on day 45 of the same year gives false.
     */
    fun shouldPromptForUpdate(context: Context): Boolean {
        val lastPromptTime: Long = getLastUpdatePromptTime(context = context)
        val currentTime = System.currentTimeMillis()
        // Calendar.getInstance uses the default time zone and locale, so "day" means the local
        // calendar day.
        val lastPromptDate: Calendar = Calendar.getInstance()
        lastPromptDate.timeInMillis = lastPromptTime
        val lastPromptDay: Int = lastPromptDate.get(Calendar.DAY_OF_YEAR)
        val currentDate: Calendar = Calendar.getInstance()
        currentDate.timeInMillis = currentTime
        val currentDay: Int = currentDate.get(Calendar.DAY_OF_YEAR)
        // The year check is needed because day of year alone would match, for example, day 45 of
        // two different years and suppress the prompt.
        return currentDay != lastPromptDay || currentDate.get(Calendar.YEAR) != lastPromptDate.get(Calendar.YEAR)
    }

    /**
     * With nothing saved this returns 0L, the epoch, so the prompt shows.
     */
    private fun getLastUpdatePromptTime(context: Context): Long {
        // Reads the same file and key that saveLastUpdatePromptTime writes.
        return context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
            .getLong(Constants.UPDATE_LAST_PROMPT, 0L)
    }
}
