/*
 * Backs the absolvent profile edit screen: it loads the logged-in absolvent's profile, the degree
 * catalogue and the faculty list, keeps the user's edits, and sends them back through the remote
 * repository. Two state flows carry the data. state holds screen flags such as loading, error,
 * dialogs and snackbar, while absolventProfile holds the editable profile; degree selections live
 * in the inherited degreesState. A baseline copy of the profile and of the combined degrees is
 * taken after a successful load and after each successful save. checkAbsolventDataChanged compares
 * against that baseline so editAbsolvent only sends when something differs.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Extends AbsolventsDegreesViewModel and reads and writes its _degreesState for the prenominal and
 * postnominal degree selections and the list of all degrees.
 */
@HiltViewModel
class AbsolventsProfileEditViewModel @Inject constructor(
    app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl
) : AbsolventsDegreesViewModel(app) {

    private val _state = MutableStateFlow(AbsolventsProfileEditUiState())
    val state = _state.asStateFlow()

    private val _absolventProfile = MutableStateFlow(AbsolventProfile())
    val absolventProfile = _absolventProfile.asStateFlow()

    /**
     * Baseline for change detection. It starts as the default profile and is replaced only when
     * getAbsolvent succeeds, so before that any field that differs from the defaults counts as a
     * change.
     */
    private var saveAbsolventProfile = absolventProfile.value
    /**
     * Baseline of both degree groups combined. It is taken from the inherited state at
     * construction and refreshed on a successful load and on a successful save.
     */
    private var savedAbsolventDegrees =
        degreesState.value.savedPrenominalDegrees + degreesState.value.savedPostnominalDegrees

    init {
        // Runs the three fetches one after another, because each launched job is joined before the
        // next one starts. isLoading turns false only after all three have ended, whether they
        // succeeded or set isError.
        viewModelScope.launch {
            getAbsolvent().join()
            getDegrees().join()
            getFaculties().join()
            _state.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }

    /**
     * Returns the job so a caller can wait for the request to finish before acting on the outcome.
     */
    fun editAbsolvent() : Job{
        return viewModelScope.launch {
            val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(
                SharedPreferencesManager.getAbsolventAccesstoken(app)
            )
            // When neither the profile nor the degrees differ from the baseline, no request is
            // sent and no snackbar is shown.
            if(!checkAbsolventDataChanged()){
                return@launch
            }
            // Degree choices are kept in the degrees state while editing. They are copied into the
            // profile here, before the snapshot and the DTO are taken, so the request includes
            // them.
            _absolventProfile.update {
                it.copy(
                    degreesAfterName = degreesState.value.savedPostnominalDegrees,
                    degreesBeforeName = degreesState.value.savedPrenominalDegrees
                )
            }
            // The baseline moves to the values being sent once the request succeeds.
            val sentAbsolventProfile = absolventProfile.value
            val sentAbsolventDegrees =
                degreesState.value.savedPrenominalDegrees + degreesState.value.savedPostnominalDegrees


            val absolvent = absolventProfile.value.asDtoRequest()
            val response = absolventsRemoteRepositoryImpl.updateAbsolventData(authHeader, absolvent)
            when (response) {
                is CommunicationResult.Success -> {
                    // The snapshots taken before the request are used rather than the current
                    // values, so edits made while the request was pending still count as unsaved.
                    saveAbsolventProfile = sentAbsolventProfile
                    savedAbsolventDegrees = sentAbsolventDegrees
                    _state.update {
                        it.copy(
                            snackBarIcon = R.drawable.ic_checked_checkbox,
                            snackBarMessage = response.data,
                            updateSuccesfull = true,
                            showSnackBar = true
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    // Error and Exception results give the same failure snackbar. The baseline is
                    // left as it was, so the edits are still detected as unsaved.
                    _state.update {
                        it.copy(
                            snackBarIcon = R.drawable.ic_close,
                            snackBarMessage = R.string.absolvents_edit_failed,
                            updateSuccesfull = false,
                            showSnackBar = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            snackBarIcon = R.drawable.ic_close,
                            snackBarMessage = R.string.absolvents_edit_failed,
                            updateSuccesfull = false,
                            showSnackBar = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs first in init so the baseline comes from the server's copy of the profile.
     */
    private fun getAbsolvent(): Job {
        return viewModelScope.launch {
            val authHeader =
                UserIdentificationUtil.getAccessTokenAuthHeader(
                    SharedPreferencesManager.getAbsolventAccesstoken(app)
                )
            val response = absolventsRemoteRepositoryImpl.fetchLoggedAbsolventProfile(authHeader)
            when (response) {
                is CommunicationResult.Success -> {
                    // The whole profile is replaced, so any edits made before the load finished
                    // are discarded.
                    _absolventProfile.update { AbsolventProfile.convertToDomain(response.data) }
                    // The degrees come directly from the response data, not from the converted
                    // profile.
                    _degreesState.update {
                        it.copy(
                            savedPrenominalDegrees = response.data.degreesBeforeName,
                            savedPostnominalDegrees = response.data.degreesAfterName
                        )
                    }
                    // Resetting the baseline after the load makes checkAbsolventDataChanged return
                    // false until the user edits something.
                    saveAbsolventProfile = absolventProfile.value
                    savedAbsolventDegrees =
                        degreesState.value.savedPrenominalDegrees + degreesState.value.savedPostnominalDegrees
                }

                is CommunicationResult.Error -> {
                    // On failure only the error flag is set, and the baseline stays at the default
                    // profile.
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                     _state.update {
                         it.copy(
                            isError = true
                        )
                     }
                }
            }
        }
    }

    private fun getDegrees() : Job{
        return viewModelScope.launch {
            // Fills the catalogue of selectable degrees. Unlike the profile fetch, this call takes
            // no auth header.
            val response = absolventsRemoteRepositoryImpl.fetchDegrees()
            when (response) {
                is CommunicationResult.Success -> {
                    _degreesState.update {
                        it.copy(
                            allDegrees = response.data
                        )
                    }
                }

                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    private fun getFaculties() : Job {
        return viewModelScope.launch {
            // The faculty list is stored in the screen state for selection; any failure only
            // raises isError.
            val response = absolventsRemoteRepositoryImpl.fetchFaculties()
            when(response){
                is CommunicationResult.Success -> {
                    _state.update {
                        it.copy(
                            faculties = response.data
                        )
                    }
                }
                is CommunicationResult.Error -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
                is CommunicationResult.Exception -> {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                }
            }
        }
    }

    fun sendPasswordReset(onNavigateToLogin: () -> Unit ) {
        viewModelScope.launch {
            val email = absolventProfile.value.email
            val response = absolventsRemoteRepositoryImpl.sendPasswordReset(email)
            // Only an exact 200 status counts as success. In that case the stored refresh token
            // and XName are removed and the callback navigates to login; any other status is only
            // logged.
            if(response.code()==200) {
                SharedPreferencesManager.removeAbsolventRefreshToken(app)
                SharedPreferencesManager.removeAbsolventXName(app)
                onNavigateToLogin()
            }
            else{
                Log.e("PasswordReset", response.toString())
            }
        }
    }

    fun checkAbsolventDataChanged() : Boolean {
        // True when any profile field differs from the baseline or when the combined degrees
        // differ. For example, adding one postnominal degree makes the combined value unequal even
        // if every profile field matches.
        return havePropertiesChanged(absolventProfile.value, saveAbsolventProfile) ||
                (savedAbsolventDegrees !=
                        degreesState.value.savedPrenominalDegrees + degreesState.value.savedPostnominalDegrees)
    }

    // Compares the values of all declared fields of both objects via reflection.
    private fun havePropertiesChanged(obj1: Any, obj2: Any): Boolean {
        // isAccessible is set so the private backing fields of the properties can be read. The
        // values are collected in declaredFields order.
        val fields1 = obj1.javaClass.declaredFields.map { it.apply { isAccessible = true }.get(obj1) }
        val fields2 = obj2.javaClass.declaredFields.map { it.apply { isAccessible = true }.get(obj2) }
        // Both arguments are AbsolventProfile here, so the two lists line up field by field and
        // are compared with equals. If only the name differs, the lists differ at that one
        // position and the result is true.
        return fields1 != fields2
    }

    fun showSaveDialog(show: Boolean){
        _state.update {
            it.copy(
                showSaveDialog = show
            )
        }
    }

    fun showPasswordResetDialog(show: Boolean){
        _state.update {
            it.copy(
                showResetPasswordDialog = show
            )
        }
    }

    fun openBirthYearDialog(){
        _state.update {
            it.copy(
                isBirthYearDialogShown = true
            )
        }
    }

    fun openGraduationYearDialog(){
        _state.update {
            it.copy(
                isGraduationYearDialogShown = true
            )
        }
    }

    /**
     * Closes both year pickers at once; the save, password reset and help dialogs are not
     * affected.
     */
    fun cancelDialogs(){
        _state.update {
            it.copy(
                isGraduationYearDialogShown = false,
                isBirthYearDialogShown = false
            )
        }
    }

    /**
     * Title and text are stored as ints in the same update that shows the dialog, so they appear
     * together.
     */
    fun showHelpDialog(title: Int, text: Int) {
        _state.update {
            it.copy(
                showHelpDialog = true,
                helpDialogText = text,
                helpDialogTitle = title
            )
        }
    }

    fun closeHelpDialog(){
        _state.update {
            it.copy(
                showHelpDialog = false
            )
        }
    }

    fun changeSnackBarState(state: Boolean) {
        _state.update {
            it.copy(
                showSnackBar = state
            )
        }
    }

    fun changeName(name: String) {
        _absolventProfile.update {
            it.copy(
                name = name
            )
        }
    }

    fun changeSurname(surname: String){
        _absolventProfile.update {
            it.copy(
                surname = surname
            )
        }
    }

    fun changeBirthname(birthname: String){
        _absolventProfile.update {
            it.copy(
                birthname = birthname
            )
        }
    }

    fun changeEmail(email: String){
        return
    }

    fun changeBirthYear(birthyear: Int?){
        // A null year is ignored and the previous year is kept.
        birthyear?.let{
            _absolventProfile.update {
                it.copy(
                    birthYear = birthyear
                )
            }
        }
    }

    /**
     * Toggles membership, decided by equals: a faculty already chosen is removed, otherwise it is
     * appended. For example, with [A] chosen, passing A gives [] and passing B gives [A, B].
     */
    fun alterFacultyToList(faculty: AbsolventsFacultyResponse){
        val facultyList = absolventProfile.value.chosenFaculties.toMutableList()
        if(facultyList.contains(faculty)){
            facultyList.remove(faculty)
        }
        else{
            facultyList.add(faculty)
        }
        _absolventProfile.update {
            it.copy(
                chosenFaculties = facultyList
            )
        }
    }

    fun changeFieldOfStudy(fieldOfStudy: String){
        _absolventProfile.update {
            it.copy(
                fieldOfStudy = fieldOfStudy
            )
        }
    }

    fun changeGraduationYear(graduationYear: Int?){
        // A null value leaves the graduation year unchanged, the same as changeBirthYear.
        graduationYear?.let {
            _absolventProfile.update {
                it.copy(
                    graduationYear = graduationYear
                )
            }
        }
    }

    fun changeLinkedIn(linkedIn: String){
        _absolventProfile.update {
            it.copy(
                linkedin = linkedIn
            )
        }
    }

    fun changeTelephoneNumber(telephoneNumber: String){
        _absolventProfile.update {
            it.copy(
                telephoneNumber = telephoneNumber
            )
        }
    }

    /**
     * Flips the flag based on the current profile value; each of the following toggle methods
     * works the same way for its own flag.
     */
    fun toggleShowTelephoneNumber(){
        _absolventProfile.update {
            it.copy(
               showTelephoneNumber = !absolventProfile.value.showTelephoneNumber
            )
        }
    }

    fun toggleShowLinkedIn(){
        _absolventProfile.update {
            it.copy(
                showLinkedIn = !absolventProfile.value.showLinkedIn
            )
        }
    }

    fun toggleShowEmail(){
        _absolventProfile.update {
            it.copy(
                showEmail = !absolventProfile.value.showEmail
            )
        }
    }

    fun toggleShowGraduationYear(){
        _absolventProfile.update {
            it.copy(
                showGraduationYear = !absolventProfile.value.showGraduationYear
            )
        }
    }

    fun toggleShowFieldOfStudy(){
        _absolventProfile.update {
            it.copy(
                showFieldOfStudy = !absolventProfile.value.showFieldOfStudy
            )
        }
    }

    fun toggleIsNewsletterChecked(){
        _absolventProfile.update {
            it.copy(
                isNewsletterChecked = !absolventProfile.value.isNewsletterChecked
            )
        }
    }

     fun toggleIsVolunteerChecked(){
            _absolventProfile.update {
                it.copy(
                    isVolunteerChecked = !absolventProfile.value.isVolunteerChecked
                )
            }
     }
}
