/*
 * Loads one graduate's profile by email and exposes it to the screen as a read-only StateFlow.
 * setSearchedEmail stores the email and starts an asynchronous fetch in viewModelScope, authorised
 * by the access token kept in shared preferences. The fetched fields, or an error flag, are then
 * copied into the state. getFacultiesInString reads the faculties in the current state on demand,
 * so it yields an empty string until a fetch has succeeded.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OtherAbsolventDetailViewModel @Inject constructor(
    val app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl
) : AndroidViewModel(app) {

    /**
     * isLoading starts true so the screen treats the data as not yet loaded until an Error,
     * Exception or Success result clears it.
     */
    private val _state = MutableStateFlow(OtherAbsolventDetailUiState(
        isLoading = true
    ))
    val state: StateFlow<OtherAbsolventDetailUiState> = _state.asStateFlow()

    fun setSearchedEmail(email: String) {
        _state.update { it.copy(
            searchedEmail = email
        ) }
        // getAbsolventData reads the email back from state.value, so the update above must come
        // first.
        getAbsolventData()
    }

    /**
     * Returns the launched Job; the caller does not wait for the fetch to finish.
     */
    private fun getAbsolventData() = viewModelScope.launch{
        val accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(
            SharedPreferencesManager.getAbsolventAccesstoken(app))

        val absolvent = absolventsRemoteRepositoryImpl.fetchAbsolvent(
            auth = accessToken,
            email = state.value.searchedEmail)

        // Optional fields are turned into empty strings here, so the state never holds null for
        // them.
        if(absolvent is CommunicationResult.Success){
            _state.update { it.copy(
                degreesAfterName = absolvent.data.degreesAfterName,
                degreesBeforeName = absolvent.data.degreesBeforeName,
                email = absolvent.data.email,
                faculties = absolvent.data.faculties,
                firstName = absolvent.data.firstName,
                graduationYear = absolvent.data.graduationYear,
                lastName = absolvent.data.lastName,
                linkedin = absolvent.data.linkedin ?: "",
                maidenName = absolvent.data.maidenName ?: "",
                mobile = absolvent.data.mobile ?: "",
                studyField = absolvent.data.studyField ?: "",
                volunteer = absolvent.data.volunteer,
                isLoading = false,
                isError = false,
            )  }
        } else if(absolvent is CommunicationResult.Error){
            // copy changes only the flags, so any profile loaded earlier stays in the state.
            _state.update { it.copy(
                isLoading = false,
                isError = true,
            )  }
        } else if(absolvent is CommunicationResult.Exception){
            // A thrown exception is shown to the screen in the same way as an error response.
            _state.update { it.copy(
                isLoading = false,
                isError = true
            )  }
        }
    }

    fun getFacultiesInString(): String {
        var result = ""
        val facultyNames = mutableListOf<String>()
        state.value.faculties.forEach {
            // A faculty with no localized name still adds an empty entry, so ["A", missing] ends
            // up as "A, ".
            facultyNames += LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)?.name ?: ""
        }

        // Strip the surrounding brackets of the list's string form
        result = facultyNames.toString()
        // For example, "[A, B]" becomes "A, B", and an empty list "[]" becomes "".
        result = result.substring(1, result.length - 1)

        return result
    }

}
