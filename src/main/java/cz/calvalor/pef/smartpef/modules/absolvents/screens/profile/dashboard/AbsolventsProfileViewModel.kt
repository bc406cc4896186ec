/*
 * Loads the signed-in graduate's profile when the view model is created and exposes it, along with
 * the screen's UI flags, as two separate state flows. The fetch builds an authorization header
 * from the access token stored in shared preferences. It runs again whenever checkReloadState
 * finds a refresh flag in the current back stack entry's saved state. The same check turns the
 * change flags stored there into a success or failure snackbar. logOut clears the stored
 * credentials and then hands control back through a callback.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AbsolventsProfileViewModel @Inject constructor(
    val app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl
): AndroidViewModel(app) {
    /**
     * Loading, error, dialog and snackbar flags live here, apart from the profile data, so a
     * failed fetch can change them without touching the profile already shown.
     */
    private val _state = MutableStateFlow(AbsolventsProfileUiState())
    val state: StateFlow<AbsolventsProfileUiState> = _state.asStateFlow()

    private val _absolventProfile = MutableStateFlow(AbsolventProfile())
    val absolventProfile: StateFlow<AbsolventProfile> = _absolventProfile.asStateFlow()

    init {
        fetchAbsolvent()
    }

    /**
     * Sets isLoading first, then maps each of the three result kinds. Only Success replaces the
     * profile. Error and Exception both just set isError, so the previously loaded profile stays
     * visible.
     */
    private fun fetchAbsolvent(): Job = viewModelScope.launch {
        _state.update { it.copy(isLoading = true) }
        val absolventAccesstoken = SharedPreferencesManager.getAbsolventAccesstoken(app)
        val accessTokenAuthHeader = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken = absolventAccesstoken)
        when (val result = absolventsRemoteRepositoryImpl.fetchLoggedAbsolventProfile(auth = accessTokenAuthHeader)) {
            is CommunicationResult.Success -> {
                _absolventProfile.update { AbsolventProfile.convertToDomain(dto = result.data) }
                _state.update { it.copy(isLoading = false) }
            }
            is CommunicationResult.Error -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
            is CommunicationResult.Exception -> {
                _state.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun toggleShowLogoutDialog() {
        // The new value is derived from state.value, so each call flips the flag that is currently
        // shown.
        _state.update { it.copy(showLogoutDialog = !state.value.showLogoutDialog) }
    }

    fun changeSnackBarState(value: Boolean) {
        _state.update { it.copy(showChangesSavedSnackBar = value) }
    }

    /**
     * The navigation callback runs only after both stored values have been removed.
     */
    fun logOut(onNavigateBack: () -> Unit): Job = viewModelScope.launch {
        SharedPreferencesManager.removeAbsolventRefreshToken(app)
        SharedPreferencesManager.removeAbsolventXName(app)
        onNavigateBack()
    }

    /**
     * Requires a non-null current back stack entry, because every access uses !!. Each flag is
     * removed after it is read, so calling this again does not fetch a second time or show the
     * snackbar again.
     */
    fun checkReloadState(navigation: IAbsolventsNavigationRouter) {
        // Check if there is a reload paramater present
        if (navigation.navigationController.currentBackStackEntry!!.savedStateHandle.contains("refresh_screen")) {
            // The flag is read as Any, so the refresh further down happens only when the stored
            // value is the Boolean true.
            val refresh = navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Any>("refresh_screen") ?: false
            val changesVisible: Boolean? = navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Boolean?>("changes_visible")
            val changeError: Boolean? = navigation.navigationController.currentBackStackEntry!!.savedStateHandle.get<Boolean?>("change_error")
            navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Any>("refresh_screen")
            if (changesVisible != null) {
                navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Any>("changes_visible")
            }
            if (changeError != null) {
                navigation.navigationController.currentBackStackEntry!!.savedStateHandle.remove<Any>("change_error")
            }
            // Fetch absolvent profile again
            if (refresh == true) {
                fetchAbsolvent()
            }
            // Show snackbar based on changes
            if (changesVisible != null && changesVisible == false) {
                if (changeError != null && changeError) {
                    _state.update {
                        it.copy(
                            showChangesSavedSnackBar = true,
                            snackBarIcon = R.drawable.ic_close,
                            snackBarMessage = R.string.absolvents_edit_failed
                        )
                    }
                }
                else {
                    // The icon and message come from a fresh default UiState, which replaces any
                    // failure icon and message left over from an earlier call.
                    _state.update {
                        it.copy(
                            showChangesSavedSnackBar = true,
                            snackBarIcon = AbsolventsProfileUiState().snackBarIcon,
                            snackBarMessage = AbsolventsProfileUiState().snackBarMessage
                        )
                    }
                }
            }
        }
    }

}
