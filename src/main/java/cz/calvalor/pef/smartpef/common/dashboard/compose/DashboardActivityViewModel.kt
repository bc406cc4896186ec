/*
 * Dashboard ViewModel whose coroutines run on its own MainScope, which onCleared cancels. Creating
 * it applies the stored theme to night mode and starts the emergency token send, which first
 * exchanges the stored refresh token for an access token. Module reads and writes go to
 * ModuleRepositoryImpl, and getModules builds the dashboard tiles from ModulesBaseClass. UI state
 * is exposed through state, and a preference-backed LiveData tracks new messages.
 * shouldPromptForUpdate reads a timestamp from a separate preferences file, and
 * saveLastUpdatePromptTime writes it.
 */
package cz.calvalor.pef.smartpef.common.dashboard.compose

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.architecture.di.RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory
import cz.calvalor.pef.smartpef.common.Constants
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.dashboard.database.ModuleEntity
import cz.calvalor.pef.smartpef.common.dashboard.database.ModuleRepositoryImpl
import cz.calvalor.pef.smartpef.common.dashboard.food.SharedPreferenceLiveData
import cz.calvalor.pef.smartpef.common.dashboard.food.booleanLiveData
import cz.calvalor.pef.smartpef.common.highlighting.ModulesBaseClass
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.communication.StudyAuthRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardActivityViewModel @Inject constructor(
    private val authRepository: StudyAuthRepositoryImpl,
) : ViewModel(), CoroutineScope by MainScope() {

    /**
     * These repositories are built from the application context, not injected. Their initializers
     * come before init, so they are ready when init launches work.
     */
    private val moduleRepository = ModuleRepositoryImpl.getInstance(SmartPEFApplication.appContext as Application)
    private val tokenRepository = RepositoryModule_ProvideTokenCommunicationRepositoryImplFactory().get()
    private var dataStoreRepository: DataStoreRepository = DataStoreRepositoryImpl(SmartPEFApplication.appContext as Application)

    private val sharedPreferences: SharedPreferences =
        SharedPreferencesManager.getSharedPreferences(SmartPEFApplication.appContext)

    /**
     * Follows the "warnings_has_new_message" preference and reads false while the key is absent.
     * It is separate from state.hasNewMessages, which only updateHasNewMessage changes.
     */
    val hasNewMessage: SharedPreferenceLiveData<Boolean> = sharedPreferences.booleanLiveData(
        "warnings_has_new_message",
        false
    )

    /**
     * Only this private flow is writable; state is a read-only view, so UI code can observe state
     * but cannot change it.
     */
    private val _state = MutableStateFlow(DashboardUiState())
    val state: StateFlow<DashboardUiState> = _state.asStateFlow()


    init {
        // getTheme suspends, so night mode changes only after it returns. "dark" and "light" pick
        // a fixed mode, and every other value falls back to following the system.
        launch {
            when (dataStoreRepository.getTheme()) {
                "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }

        // Runs as a separate coroutine without being awaited, so construction finishes before any
        // network call completes.
        sendEmergencyToken()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope job, which stops the theme and token coroutines if they are still
        // running.
        cancel()
    }

    fun updateHasNewMessage(state: Boolean) {
        // update re-runs the copy if another writer changed the value in between, so other fields
        // of the state are kept.
        _state.update { currentState ->
            currentState.copy(hasNewMessages = state)
        }
    }

    suspend fun insert(module: ModuleEntity): Long {
        return moduleRepository.insert(module)
    }

    suspend fun update(module: ModuleEntity) {
        moduleRepository.update(module)
    }

    /**
     * Returns a new list in this fixed order on each call, built only from the activity. It is not
     * matched against stored ModuleEntity rows.
     */
    fun getModules(activity: AppCompatActivity): List<DashboardModule> {
        return listOf(
            ModulesBaseClass.getAttendanceModule(activity),
            ModulesBaseClass.getWarningsModule(activity),
            ModulesBaseClass.getTimetableModule(activity),
            ModulesBaseClass.getMapModule(activity),
            ModulesBaseClass.getFoodModule(activity),
            ModulesBaseClass.getNewsModule(activity),
            ModulesBaseClass.getFAQModule(activity),
            ModulesBaseClass.getStudyDepartmentModule(activity),
            ModulesBaseClass.getAbsolventsModule(activity),
            ModulesBaseClass.getTodoModule(activity),
            ModulesBaseClass.getOnBoardingModule(activity),
            ModulesBaseClass.getReportingModule(activity),
            ModulesBaseClass.getEmergencyModule(activity),
        )
    }

    suspend fun getModuleByName(name: String): ModuleEntity? {
        return moduleRepository.getModuleByName(name)
    }


    /**
     * The steps run in order: get an access token from the stored refresh token, then send the
     * stored firebaseToken with that header. Any result other than Success ends the coroutine
     * without sending or reporting.
     */
    private fun sendEmergencyToken() = launch {
        val refreshToken =
            SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext as Application)

        val firebaseToken =
            SharedPreferencesManager.getToken(SmartPEFApplication.appContext as Application)

        val accessTokenResponse = authRepository.getStudyAuthAccessTokenResponse(
            StudyAccessTokenRequest(
                refreshToken = refreshToken
            )
        )

        if (accessTokenResponse is CommunicationResult.Success) {
            val accessTokenAuthHeader =
                UserIdentificationUtil.getAccessTokenAuthHeader(accessTokenResponse.data as StudyAccessTokenResponse)
            tokenRepository.sendTokenEmergency(accessTokenAuthHeader, firebaseToken!!)
        }
    }

    fun saveLastUpdatePromptTime(context: Context) {
        val prefs = context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
        // The edit extension applies the change without waiting for the disk write by default.
        prefs.edit {
            putLong(Constants.UPDATE_LAST_PROMPT, System.currentTimeMillis())
        }
    }

    /**
     * Compares the day of the year and the year, in the default time zone. For example, a prompt saved on
     * day 40 and a check on day 41 gives true; both on day 41 gives false. Nothing is saved here,
     * so the result stays true until saveLastUpdatePromptTime runs.
     */
    fun shouldPromptForUpdate(context: Context): Boolean {
        val lastPromptTimestamp = getLastUpdatePromptTime(context)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastPromptTimestamp
        val lastPromptDay = calendar.get(Calendar.DAY_OF_YEAR)
        val lastPromptYear = calendar.get(Calendar.YEAR)
        // The same Calendar is reused, and setting timeInMillis recomputes its day and year
        // fields.
        calendar.timeInMillis = System.currentTimeMillis()
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR)
        // Checking the year as well keeps the same day number in a different year from counting as
        // today. For example, day 40 of one year and day 40 of the next gives true.
        return lastPromptDay != currentDay || lastPromptYear != currentYear
    }

    /**
     * Reads 0 when nothing has been saved. That is 1970 or late 1969 depending on the time zone,
     * so it never matches today and the first check returns true.
     */
    private fun getLastUpdatePromptTime(context: Context): Long {
        val prefs = context.getSharedPreferences(Constants.UPDATE_PREFS, Context.MODE_PRIVATE)
        return prefs.getLong(Constants.UPDATE_LAST_PROMPT, 0L)
    }
}
