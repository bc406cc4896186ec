/*
 * Backs the news settings screen, where the user picks which audiences and faculties to receive
 * news for. On creation it loads the user's saved choices, then all audiences, then all faculties,
 * and marks the saved items as selected; everything is published through one StateFlow. The update
 * methods flip selected flags on list items in place and then emit a copied state with a fresh
 * list. Saving and logging out first exchange the refresh token for an access token, then call the
 * server.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings

import android.app.Application
import android.util.Log
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class NewsSettingsViewModel @Inject constructor(
    private val app: Application,
    private val newsRepository: NewsRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(NewsSettingsUiState())
    val state: StateFlow<NewsSettingsUiState> = _state.asStateFlow()
    /**
     * Read once at construction; logOut uses this value, whereas savePreferences reads the
     * preference again each time it runs.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)
    /**
     * Stays null until setNavigation is called; until then, navigation after a save or logout is
     * silently skipped.
     */
    private var navigationRouter: INewsNavigationRouter? = null

    fun setNavigation(navigation: INewsNavigationRouter) {
        navigationRouter = navigation
    }

    init {
       load()
    }
    fun load(){
        // Clearing isError lets load serve as a retry; isLoading is cleared only by a failing step
        // or by the faculty fetch, which runs last.
        _state.update{it.copy(isLoading = true, isError = false)}
        viewModelScope.launch {
            // The steps are joined in order because getAudience and getFaculties compare against
            // userAudience and userFaculty, which only getUserPreferences fills. A failing step
            // sets the error flags but does not stop the later steps.
            getUserPreferences().join()
            getAudience().join()
            getFaculties().join()
        }
    }

    private fun getUserPreferences() = viewModelScope.launch {
        // Uses the access token already stored in preferences rather than a freshly exchanged one.
        val accessTokenResponse = SharedPreferencesManager.getAccessToken(app)
        val transformedAccessTokenResponse = UserIdentificationUtil.getAccessTokenAuthHeader(accessTokenResponse)

        newsRepository.fetchUserPreferences(transformedAccessTokenResponse).let { response ->
            if (response is CommunicationResult.Success) {
                _state.update {
                    it.copy(
                        userFaculty = response.data.faculty,
                        userAudience = response.data.audience,
                    )
                }
            } else if (response is CommunicationResult.Error) {
                _state.update { it.copy(isLoading = false, isError = true) }
            } else if (response is CommunicationResult.Exception) {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private fun getAudience() = viewModelScope.launch {
        newsRepository.fetchAudience().let { response ->
            if (response is CommunicationResult.Success) {
                // Items found among the user's saved audiences are marked selected before
                // publishing, so saved choices start checked.
                response.data.forEach { item ->
                    if (_state.value.userAudience?.contains(item) == true) {
                        item.selected = true
                    }
                }
                // The all-audiences switch is on only when the fetched count equals the saved
                // count: 5 fetched and 5 saved gives true, and 5 fetched and 3 saved gives false.
                // With no saved audiences the size is null, which never equals the count, so the
                // switch is off.
                _state.update {
                    it.copy(
                        audiences = response.data.toMutableStateList(),
                        audienceSwitchSelected = response.data.size == _state.value.userAudience?.size
                    )
                }
            } else if (response is CommunicationResult.Error) {
                _state.update { it.copy(isLoading = false, isError = true) }
            } else if (response is CommunicationResult.Exception) {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    private fun getFaculties() = viewModelScope.launch {
        newsRepository.fetchFaculties().let { response ->
            if (response is CommunicationResult.Success) {
                response.data.forEach { item ->
                    if (_state.value.userFaculty?.contains(item) == true) {
                        item.selected = true
                    }
                }
                // A success here ends loading; the faculty switch follows the same count rule as
                // the audience switch.
                _state.update {
                    it.copy(
                        isLoading = false,
                        faculties = response.data.toMutableStateList(),
                        facultiesSwitchSelected = response.data.size == _state.value.userFaculty?.size
                    )
                }
            } else if (response is CommunicationResult.Error) {
                _state.update { it.copy(isLoading = false, isError = true) }
            } else if (response is CommunicationResult.Exception) {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun updateAllAudiences(checked: Boolean) {
        // The switch flag is inverted from its previous value rather than taken from checked. The
        // save-button check reads _state.value, whose items already hold the new selection because
        // they were changed in place.
        _state.update {
            // apply mutates the current list's items, then copy emits a new list holding those
            // same items, so observers see a changed state.
            it.apply {
                audiences?.forEach { selectItem ->
                    selectItem.selected = checked
                }
            }.copy(
                audiences = _state.value.audiences?.toMutableStateList(),
                audienceSwitchSelected = !it.audienceSwitchSelected,
                saveButtonEnabled = isFacultyAndAudienceSelected()
            )
        }
    }

    fun updateAudienceSwitch(audience: AudienceResponse) {
        _state.update {
            it.apply {
                // Only the matching item is toggled, and the switch is then recomputed from the
                // whole list. Checking the last unchecked audience turns it on, and unchecking any
                // one turns it off.
                audiences?.forEach { selectItem ->
                    if (audience == selectItem) audience.apply { selected = !selected }
                }
            }.copy(
                audiences = _state.value.audiences?.toMutableStateList(),
                audienceSwitchSelected = _state.value.audiences?.all { it.selected } ?: false,
                saveButtonEnabled = isFacultyAndAudienceSelected(),
            )
        }
    }

    fun updateAllFaculties(checked: Boolean) {
        _state.update {
            it.apply {
                faculties?.forEach { selectItem ->
                    selectItem.selected = checked
                }
            }.copy(
                faculties = _state.value.faculties?.toMutableStateList(),
                facultiesSwitchSelected = !it.facultiesSwitchSelected,
                saveButtonEnabled = isFacultyAndAudienceSelected()
            )
        }
    }

    /**
     * Mirrors updateAudienceSwitch for faculties; an empty list counts as all selected, while a
     * null list gives false.
     */
    fun updateFacultySwitch(faculty: FacultyResponse) {
        _state.update {
            it.apply {
                faculties?.forEach { selectItem ->
                    if (faculty == selectItem) faculty.apply { selected = !selected }
                }
            }.copy(
                faculties = _state.value.faculties?.toMutableStateList(),
                facultiesSwitchSelected = _state.value.faculties?.all { it.selected } ?: false,
                saveButtonEnabled = isFacultyAndAudienceSelected()
            )
        }
    }

    // True when at least one audience and at least one faculty are selected.
    private fun isFacultyAndAudienceSelected(): Boolean{
        // none is true when nothing is selected, so its negation means at least one is. Both lists
        // must already be loaded, because a null list makes the assertion throw.
        return !_state.value.audiences?.none { it.selected }!! && !_state.value.faculties?.none { it.selected }!!
    }

    fun savePreferences() = viewModelScope.launch {
        val refreshToken = SharedPreferencesManager.getRefreshToken(app)
        // Only the ids of selected items are sent; with nothing selected the lists are empty, not
        // null.
        val audiences = _state.value.audiences?.filter { it.selected }?.map { it.id }
        val faculties = _state.value.faculties?.filter { it.selected }?.map { it.id }
        val accessTokenResponse = withContext(Dispatchers.IO) {
            authRepository.getStudyAuthAccessTokenResponse(
                StudyAccessTokenRequest(refreshToken = refreshToken)
            )
        }

        accessTokenResponse.let { response ->
            if (response is CommunicationResult.Success) {
                val transformedAccessTokenResponse =
                        UserIdentificationUtil.getAccessTokenAuthHeader(response.data)
                // The assertions require both lists to have been loaded. On success the router is
                // asked to leave the screen with true; failures only set the error flags, so the
                // user stays on the screen.
                newsRepository.setUserPreferences(transformedAccessTokenResponse,audiences!!,faculties!!).also { result ->
                    if (result is CommunicationResult.Success) {
                        navigationRouter?.returnFromScreenWhenLocalStateChange(true)
                    } else if (result is CommunicationResult.Error) {
                        _state.update { it.copy(isLoading = false, isError = true) }
                    } else if (result is CommunicationResult.Exception) {
                        _state.update { it.copy(isLoading = false, isError = true) }
                    }
                }
            }
            else if (response is CommunicationResult.Error) {
                // A failed token exchange is logged and shown as an error state.
                Log.d("NewsPreferences","error")
                _state.update { it.copy(isLoading = false, isError = true) }
            }
            else if (response is CommunicationResult.Exception) {
                Log.d("NewsPreferences","exception")
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun logOut(){
        // The messaging token arrives asynchronously. Only a success listener is registered, so a
        // failed or null token means nothing happens.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            if (it != null){
                viewModelScope.launch {
                    val tokenRepository = TokenCommunicationRepositoryImpl()
                    // The access token authorizes removing this device's messaging token, the it
                    // of the listener, on the server.
                    val accessTokenResponse = withContext(Dispatchers.IO) {
                        authRepository.getStudyAuthAccessTokenResponse(
                            StudyAccessTokenRequest(refreshToken = refreshToken)
                        )
                    }
                    accessTokenResponse.let { response ->
                        if (response is CommunicationResult.Success) {
                            val transformedAccessTokenResponse =
                                UserIdentificationUtil.getAccessTokenAuthHeader(response.data)
                            withContext(Dispatchers.IO) {
                                tokenRepository.deleteToken(transformedAccessTokenResponse, it)
                            }.also { result ->
                                if (result is CommunicationResult.Success) {
                                    // Local credentials are cleared only after the server confirms
                                    // the deletion, and then the router returns to the start
                                    // screen.
                                    SharedPreferencesManager.removeRefreshToken(app)
                                    SharedPreferencesManager.removeXName(app)
                                    navigationRouter?.navigateToStart()
                                } else if (result is CommunicationResult.Error) {
                                    // Any failure, in either the token exchange or the deletion,
                                    // is only logged; the state is left unchanged and the stored
                                    // refresh token remains.
                                    Log.d("WarningsLogout", "error")
                                } else if (result is CommunicationResult.Exception) {
                                    Log.d("WarningsLogout","error")
                                }
                            }
                        }
                        else if (response is CommunicationResult.Error) {
                            Log.d("WarningsLogout", "error")
                        }
                        else if (response is CommunicationResult.Exception) {
                            Log.d("WarningsLogout","error")
                        }
                    }
                }

            }
        }
    }
}
