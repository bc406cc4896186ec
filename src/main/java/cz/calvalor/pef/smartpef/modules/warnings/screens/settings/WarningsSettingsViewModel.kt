/*
 * Backs a settings screen where the user picks which audiences to receive warnings for, and can
 * log out. Loading fetches every audience and then the user's own, and keeps two independent
 * copies in the UI state: an original snapshot and an edited list that the toggle handlers change
 * in place. The change and selection flags are recomputed by comparing those two lists position by
 * position, and saving posts the selected ids. Navigation only happens after setNavigation has
 * supplied a router. Logout chains a messaging token lookup, an access-token refresh and a
 * server-side token delete before it clears the stored credentials.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings

import android.app.Application
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.messaging.TokenCommunicationRepositoryImpl
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepository
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class WarningsSettingsViewModel @Inject constructor(
    private val app: Application,
    private val warningsRepository: WarningsRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl
) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(WarningsSettingsUiState())
    val state = _state.asStateFlow()
    /**
     * Read once when the view model is built, so logOut uses this value even if the stored refresh
     * token changes later.
     */
    private val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)

    /**
     * Stays null until setNavigation is called, and every navigation call below is skipped while
     * it is null.
     */
    private var navigationRouter: IWarningsNavigationRouter? = null

    init {
       loadSettings()
    }

    /**
     * Public so the screen can retry after an error; it clears the error flag and shows loading
     * before the fetch starts.
     */
    fun loadSettings() {
        _state.update {
            it.copy(
                isLoading = true,
                isError = false
            )
        }

        getAudience()
    }


    /**
     * Makes two requests in sequence, first for all audiences and then for the user's own,
     * authorised with the stored access token; if either fails, loading ends with isError set and
     * both lists stay as they were.
     */
    private fun getAudience() = viewModelScope.launch {
        val accessToken = SharedPreferencesManager.getAccessToken(app)
        val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        val audience = warningsRepository.fetchAudience()
        when (audience) {
            is CommunicationResult.Error -> _state.update { it.copy(isLoading = false, isError = true) }
            is CommunicationResult.Exception -> _state.update { it.copy(isLoading = false, isError = true) }
            is CommunicationResult.Success -> {
                // Sorting by id gives both stored lists the same order, which hasSameValues needs
                // because it compares by position.
                val sortedAudience = audience.data.sortedBy { it.id }.toMutableStateList()
                val userAudience = warningsRepository.fetchUserAudience(authHeader)
                when (userAudience) {
                    is CommunicationResult.Error -> _state.update { it.copy(isLoading = false, isError = true) }
                    is CommunicationResult.Exception -> _state.update { it.copy(isLoading = false, isError = true) }
                    is CommunicationResult.Success -> {
                        sortedAudience.forEach {
                            // Matching relies on AudienceResponse equality against the user's
                            // list, and matched entries are flagged as selected in place.
                            if (userAudience.data.audience.contains(it)) {
                                it.selected = true
                            }
                        }

                        // Each list gets its own element copies, so flipping selected on an edited
                        // entry leaves the original untouched. With an empty audience list, all
                        // returns true, so the switch starts on.
                        _state.update {
                            it.copy(
                                isLoading = false,
                                originalAudiences = sortedAudience.map { a ->
                                    a.copy()
                                }.toMutableStateList(),
                                editedAudiences = sortedAudience.map { b ->
                                    b.copy()
                                }.toMutableStateList(),
                                audienceSwitchSelected = sortedAudience.all { c -> c.selected }
                            )
                        }
                    }
                }
            }
        }
    }

    fun onAllAudiences(checked: Boolean) {
        // apply returns the same list after setting every element, so the state below already sees
        // the new selection; the result is a new list holding those same element objects.
        val editedAudiences = state.value.editedAudiences?.apply {
            forEach {
                it.selected = checked
            }
        }?.toMutableStateList()

        _state.update {
            it.copy(
                audienceSwitchSelected = !it.audienceSwitchSelected,
                editedAudiences = editedAudiences,
                wereChangesMade = !hasSameValues(it.editedAudiences!!, it.originalAudiences!!),
                isLeastOneSelected = isAnySelected(it.editedAudiences!!)
            )
        }
    }

    fun onAudienceClick(audience: AudienceResponse) {
        // Named arguments are evaluated in order, so the switch and change flags below read the
        // elements after the toggle, which flips the passed object once for each element equal to
        // it.
        _state.update {
            it.copy(
                editedAudiences = it.editedAudiences?.apply {
                    forEach { pAudience ->
                        if (audience == pAudience) {
                            audience.selected = !audience.selected
                        }
                    }
                }?.toMutableStateList(),
                audienceSwitchSelected = it.editedAudiences?.all { it.selected } ?: false,
                wereChangesMade = !hasSameValues(it.editedAudiences!!, it.originalAudiences!!),
                isLeastOneSelected = isAnySelected(it.editedAudiences!!)
            )
        }
    }

    fun setNavigation(navigation: IWarningsNavigationRouter) {
        this.navigationRouter = navigation
    }

    fun logOut() {
        // Nothing happens unless the messaging token is fetched successfully and is non-null,
        // since no failure listener is registered.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            if (token != null) {
                viewModelScope.launch {

                    val tokenRepository = TokenCommunicationRepositoryImpl()
                    // The stored refresh token is exchanged for a fresh access token on the IO
                    // dispatcher before the device token can be deleted.
                    val accessToken = withContext(Dispatchers.IO) {
                        authRepository.getStudyAuthAccessTokenResponse(
                            StudyAccessTokenRequest(refreshToken = refreshToken)
                        )
                    }

                    // Each failure is only logged, so the user stays signed in on this screen.
                    when (accessToken) {
                        is CommunicationResult.Error -> Log.d("WarningsLogout", "error")
                        is CommunicationResult.Exception -> Log.d("WarningsLogout", "error")
                        is CommunicationResult.Success -> {
                            val logout = withContext(Dispatchers.IO) {
                                tokenRepository.deleteToken(
                                    UserIdentificationUtil.getAccessTokenAuthHeader(accessToken.data),
                                    token
                                )

                            }


                            when (logout) {
                                is CommunicationResult.Error -> Log.d("WarningsLogout", "error")
                                is CommunicationResult.Exception -> Log.d("WarningsLogout", "error")
                                is CommunicationResult.Success -> {
                                    // Stored credentials are cleared only after the server has
                                    // confirmed the token deletion.
                                    SharedPreferencesManager.removeRefreshToken(app)
                                    SharedPreferencesManager.removeXName(app)

                                    navigationRouter?.navigateToStart()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private fun hasSameValues(
        thisList: SnapshotStateList<AudienceResponse>,
        other: SnapshotStateList<AudienceResponse>
    ): Boolean {
        // Compares only the selected flags, pairwise by index. Example: [true, false, false]
        // against [true, true, false] gives false, and lists of different sizes never match.
        return thisList.size == other.size &&
                thisList.zip(other).all { (a, b) ->
                    a.selected == b.selected
                }
    }

    private fun isAnySelected(thisList: SnapshotStateList<AudienceResponse>): Boolean {
        // Returns false for an empty list.
        return thisList.any { it.selected }
    }


    fun saveAudience() = viewModelScope.launch {
        // The change flag is cleared before the request, so a failed save also leaves it false
        // until the next edit.
        _state.update {
            it.copy(
                wereChangesMade = false
            )
        }

        // Only the ids of selected entries are sent, and the !! below throws if the lists were
        // never loaded.
        val selected = _state.value.editedAudiences?.filter { it.selected }?.map { it.id }
        val accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(
            SharedPreferencesManager.getAccessToken(app)
        )

        val result = warningsRepository.setAudience(accessToken, selected!!)
        // On success the router receives true to signal that the settings changed; on error
        // isError is set and the screen stays open.
        when (result) {
            is CommunicationResult.Error -> _state.update { it.copy(isLoading = false, isError = true) }
            is CommunicationResult.Exception -> _state.update { it.copy(isLoading = false, isError = true) }
            is CommunicationResult.Success -> navigationRouter?.returnFromWarningsSettingsStateChange(
                true
            )
        }
    }

}
