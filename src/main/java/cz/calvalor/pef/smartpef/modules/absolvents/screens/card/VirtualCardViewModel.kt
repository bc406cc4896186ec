/*
 * Loads the logged-in absolvent's profile once, when the view model is created, and publishes the
 * outcome as a read-only state flow. The init block starts fetchAbsolvent, which reads the stored
 * access token, builds an auth header, and calls the repository inside viewModelScope. Each result
 * branch is then copied into the shared state. getCurrentLanguage works apart from that flow and
 * resolves the app's language from the per-app locales.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.card

import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VirtualCardViewModel @Inject constructor(
    val app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl
) : AndroidViewModel(app) {

    /**
     * The default state has isLoading true, so observers see a loading screen until the fetch
     * finishes.
     */
    private val _state = MutableStateFlow(VirtualCardUiState())
    val state = _state.asStateFlow()

    init {
        fetchAbsolvent()
    }

    fun getCurrentLanguage(context: Context): String {
        // Below API 33, the per-app locales come from AppCompat; from API 33 on, they come from
        // the platform LocaleManager.
        var currentLanguage = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.getApplicationLocales().toLanguageTags()
        } else {
            context.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags()
        }

        // With no per-app locale set, the tag list is empty, so the device default language code
        // (for example "cs") is used instead.
        if (currentLanguage.isNullOrEmpty()) {
            currentLanguage = Locale.getDefault().language
        }

        return currentLanguage
    }


    private fun fetchAbsolvent() = viewModelScope.launch {
        val token = SharedPreferencesManager.getAbsolventAccesstoken(app)
        val header = UserIdentificationUtil.getAccessTokenAuthHeader(token)

        when (val result = absolventsRemoteRepositoryImpl.fetchLoggedAbsolventProfile(header)) {
            is CommunicationResult.Success -> {
                _state.update {
                    it.copy(

                        isLoading = false,
                        absolventData = result.data
                    )
                }
            }
            is CommunicationResult.Error -> {
                // Error and Exception lead to the same state, so absolventData keeps its previous
                // value, which is null on the first load.
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
            is CommunicationResult.Exception -> {
                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }

    }
}
