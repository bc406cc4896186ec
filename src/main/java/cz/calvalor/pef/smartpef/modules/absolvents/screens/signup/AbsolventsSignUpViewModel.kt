/*
 * ViewModel for a graduate sign-up form: it loads degrees and faculties when created, keeps the
 * form in one state flow, recomputes per-step completeness flags as fields change, and submits the
 * registration. Degree choices live in the inherited _degreesState, while all other form data
 * lives in _state, and registerAbsolvent reads both. Setters write their field first and then run
 * the matching check, because each check reads state.value and would otherwise see the old value.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.signup

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventRequest
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AbsolventsSignUpViewModel @Inject constructor(
    app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl
) : AbsolventsDegreesViewModel(app) {

    /**
     * The flow starts with isLoading true, so loading is reported until the startup fetches in
     * init finish; state is the read-only view of it.
     */
    val _state = MutableStateFlow(AbsolventsSignUpUiState(isLoading = true))
    val state: StateFlow<AbsolventsSignUpUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Joining each Job runs the fetches one after another: faculties are requested only
            // after degrees finish. isLoading becomes false after both, whether they succeeded or
            // not.
            getDegrees().join()
            getFaculties().join()
            _state.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Returns the launched Job so init can wait on it. On success the degree list goes into the
     * inherited degrees state; Error and Exception both only set isError and leave the list
     * unchanged.
     */
    private fun getDegrees(): Job = viewModelScope.launch {
        val result = absolventsRemoteRepositoryImpl.fetchDegrees()
        if (result is CommunicationResult.Success) {
            _degreesState.update { it.copy(allDegrees = result.data) }
        } else if (result is CommunicationResult.Error) {
            _state.update { it.copy(isError = true) }
        } else if (result is CommunicationResult.Exception) {
            _state.update { it.copy(isError = true) }
        }
    }

    /**
     * Same pattern as getDegrees, but the faculties are stored in this class's own state.
     */
    private fun getFaculties(): Job = viewModelScope.launch {
        val result = absolventsRemoteRepositoryImpl.fetchFaculties()
        if (result is CommunicationResult.Success) {
            _state.update { it.copy(faculties = result.data) }
        } else if (result is CommunicationResult.Error) {
            _state.update { it.copy(isError = true) }
        } else if (result is CommunicationResult.Exception) {
            _state.update { it.copy(isError = true) }
        }
    }

    /**
     * Checks whether all fields of the first step are filled in.
     */
    override fun checkFirstContentFieldsOnChange() {
        // Blank means empty or whitespace only, so a name of "  " leaves the step unfilled, and a
        // null birthYear also counts as missing.
        if (state.value.name.isNotBlank() && state.value.surname.isNotBlank()
            && state.value.birthYear != null && state.value.email.isNotBlank()
        ) {
            _state.update { it.copy(isFirstScreenFilled = true) }
        } else {
            _state.update { it.copy(isFirstScreenFilled = false) }
        }
    }

    fun getEmailError(): Int? {
        return state.value.emailError
    }

    fun toggleIsVolunteerChecked() {
        // The new value is the negation of the current state.value flag.
        _state.update { it.copy(isVolunteerChecked = !state.value.isVolunteerChecked) }
    }

    fun toggleIsNewsletterChecked() {
        _state.update { it.copy(isNewsletterChecked = !state.value.isNewsletterChecked) }
    }

    /**
     * Checks the first content fields and validates the e-mail format.
     */
    fun checkFirstContentFields() {
        checkFirstContentFieldsOnChange()
        // checkEmail yields a string resource id or null; storing it in emailError is what
        // getEmailError later returns.
        val email = checkEmail()
        Log.e("Email", email.toString())
        _state.update { it.copy(emailError = email) }
    }

    /**
     * E-mail format checker
     */
    private fun checkEmail(): Int? {
        return if (!state.value.email.contains(Regex("^\\S+@\\S+\\.\\S+\$")))
            R.string.email_format_error
        else null
    }

    private fun checkSecondContentFieldsOnChange() {
        // The second step counts as filled only with a graduation year and at least one chosen
        // faculty.
        if (state.value.graduationYear != null && state.value.chosenFaculties.isNotEmpty()) {
            _state.update { it.copy(isSecondScreenFilled = true) }
        } else {
            _state.update { it.copy(isSecondScreenFilled = false) }
        }
    }

    fun alterFacultyToList(id: String) {
        // Acts as a toggle: an id already in the list is filtered out, otherwise it is appended,
        // so repeated taps flip the same faculty in and out.
        if (state.value.chosenFaculties.contains(id)) {
            _state.update { it.copy(chosenFaculties = state.value.chosenFaculties.filter { it != id }) }
        } else {
            _state.update { it.copy(chosenFaculties = state.value.chosenFaculties + id) }
        }
        checkSecondContentFieldsOnChange()
    }

    fun setAbsolventOption(text: String) {
        _state.update { it.copy(absolventOpinion = text) }
    }

    fun setName(name: String) {
        _state.update { it.copy(name = name) }
        checkFirstContentFieldsOnChange()
    }

    fun cancelDialog() {
        _state.update { it.copy(isDialogShown = false) }
    }

    fun openDialog() {
        _state.update { it.copy(isDialogShown = true) }
    }

    fun setSurname(surname: String) {
        _state.update { it.copy(surname = surname) }
        checkFirstContentFieldsOnChange()
    }

    fun setBirthYear(birthYear: Int?) {
        _state.update { it.copy(birthYear = birthYear) }
        checkFirstContentFieldsOnChange()
    }

    fun setGraduationYear(graduationYear: Int?) {
        _state.update { it.copy(graduationYear = graduationYear) }
        checkSecondContentFieldsOnChange()
    }

    fun setBirthname(birthname: String) {
        _state.update { it.copy(birthname = birthname) }
    }

    fun setEmail(email: String) {
        // Editing the e-mail also clears any earlier error, including the already-used message set
        // after a 409 response.
        _state.update { it.copy(email = email, emailError = null) }
        checkFirstContentFieldsOnChange()
    }

    fun setTelephoneNumber(telNumber: String) {
        _state.update { it.copy(telephoneNumber = telNumber) }
    }

    fun toggleIsVolunteerDialogShown() {
        _state.update { it.copy(isVolunteerDialogShown = !_state.value.isVolunteerDialogShown) }
    }

    fun toggleIsErrorDialogShown() {
        _state.update { it.copy(isErrorDialogShown = !_state.value.isErrorDialogShown) }
    }

    fun toggleIsNewsletterDialogShown() {
        _state.update { it.copy(isNewsletterDialogShown = !_state.value.isNewsletterDialogShown) }
    }

    fun setFieldOfStudy(filedOfStudy: String) {
        _state.update { it.copy(filedOfStudy = filedOfStudy) }
    }

    fun setLinkedin(linkedin: String) {
        _state.update { it.copy(linkedin = linkedin) }
    }

    /**
     * Marks the register button as loading for the whole request. Null years are sent as 0, empty
     * optional texts are sent as null, and digitalCard is true only when cardOption equals 1.
     */
    fun registerAbsolvent(onSuccessNavigate: () -> Unit): Job = viewModelScope.launch {
        _state.update { it.copy(registerButtonLoading = true) }

        val result = absolventsRemoteRepositoryImpl.registerAbsolvent(
            AbsolventRequest(
                birthYear = state.value.birthYear ?: 0,
                degreesBeforeName = degreesState.value.savedPrenominalDegrees.map { it.id },
                degreesAfterName = degreesState.value.savedPostnominalDegrees.map { it.id },
                digitalCard = state.value.cardOption == 1,
                email = state.value.email,
                expectation = state.value.absolventOpinion.ifEmpty { null },
                faculties = state.value.chosenFaculties,
                firstName = state.value.name,
                graduationYear = state.value.graduationYear ?: 0,
                lastName = state.value.surname,
                linkedin = state.value.linkedin.ifEmpty { null },
                maidenName = state.value.birthname.ifEmpty { null },
                false,
                mobile = state.value.telephoneNumber.ifEmpty { null },
                newsletter = state.value.isNewsletterChecked,
                studyField = state.value.filedOfStudy.ifEmpty { null },
                volunteer = state.value.isVolunteerChecked
            )
        )
        if (result is CommunicationResult.Success) {
            // Navigation runs before the loading flag is cleared.
            onSuccessNavigate()
            _state.update { it.copy(registerButtonLoading = false) }
        } else if (result is CommunicationResult.Error) {
            // A 409 response marks the e-mail as already used and sets isFirstScreenFilled to
            // false, which stays false until a first-step field is edited again. Any other error
            // code shows the error dialog instead.
            if (result.error.code == 409) {
                _state.update {
                    it.copy(
                        isFirstScreenFilled = false,
                        emailError = R.string.absolvents_already_used_email,
                        registerButtonLoading = false
                    )
                }
            } else {
                _state.update { it.copy(registerButtonLoading = false, isErrorDialogShown = true) }
            }
        } else if (result is CommunicationResult.Exception) {
            // An exception during the call is handled like a non-409 error: loading stops and the
            // error dialog is shown.
            _state.update { it.copy(registerButtonLoading = false, isErrorDialogShown = true) }
        }
    }
}
