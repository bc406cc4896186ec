/*
 * Backs the report-sending screen by holding all form input and screen flags in one
 * SendReportUiState flow, and each setter replaces it with a modified copy. On creation it checks
 * for a stored refresh token and exchanges it with the auth repository to decide whether the user
 * counts as logged in. sendReport validates the form through computeAttributeErrors and posts the
 * report with the stored access token. When the state holds photos, it passes the returned report
 * id to addImages, which uploads each photo. Results reach the caller through the onSuccess and
 * onFailure callbacks and through the isError and isLoading flags.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.bitmapToMultipartBodyPart
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.reporting.communication.repository.IReportRepository
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventStates
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportRequest
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the dependencies; app is kept so token lookups in SharedPreferencesManager can
 * read from the application context.
 */
@HiltViewModel
class SendReportViewModel @Inject constructor(
    private val app: Application,
    private val repository: IReportRepository,
    private val authRepository: StudyAuthRemoteRepositoryImpl,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes the mutable flow; the screen observes the read-only view exposed by
     * state.
     */
    private val _state = MutableStateFlow(SendReportUiState())
    val state = _state.asStateFlow()

    init {
        // The token check runs asynchronously, so isUserLoggedIn keeps its SendReportUiState
        // default until the exchange finishes; join suspends only this launched coroutine, not the
        // constructor.
        viewModelScope.launch {
            isUserLoggedIn().join()
        }
    }

    /**
     * The DataStore write runs in its own coroutine and nothing waits for its completion.
     */
    fun setDatastoreShowSnackbarQuestionDetail(value: Boolean){
        viewModelScope.launch {
            dataStoreRepository.setShowSnackbarQuestionDetail(value)
        }
    }

    fun setReportType(reportTypeId: Int) {
        _state.getAndUpdate { state ->
            state.copy(
                reportType = ReportType.fromId(reportTypeId)
            )
        }
    }

    /**
     * Typing clears the blank-message flag right away so an earlier validation error disappears;
     * computeAttributeErrors sets it again on the next send.
     */
    fun setReportMessage(message: String) {
        _state.getAndUpdate { state ->
            state.copy(
                isReportMessageBlank = false,
                reportMessageText = message
            )
        }
    }

    fun setReportPlace(place: String) {
        _state.getAndUpdate { state ->
            state.copy(
                isReportPlaceBlank = false,
                reportPlaceText = place
            )
        }
    }

    /**
     * newUrgency is derived from the current state; with "high" selected, passing "high" gives
     * null and passing "low" gives "low". The null flag is reset even when clearing, and
     * validation sets it again at send time.
     */
    fun updateSelectedUrgency(urgency: String) {
        // Selecting the already selected urgency clears it
        val newUrgency = if (urgency == state.value.selectedUrgency) null else urgency
        _state.getAndUpdate { state ->
            state.copy(
                isSelectedUrgencyNull = false,
                selectedUrgency = newUrgency
            )
        }
    }

    fun addPhoto(photo: Bitmap?) {
        photo ?: return
        // The set is copied rather than changed in place, so the previous state object keeps its
        // own set and the new state compares as different; adding an equal bitmap again leaves the
        // set unchanged.
        val tmpSet = HashSet(state.value.photos)
        tmpSet.add(photo)
        _state.getAndUpdate { state ->
            state.copy(
                photos = tmpSet
            )
        }
    }

    fun removePhoto(photo: Bitmap) {
        // Removing a bitmap that is not in the set produces an equal copy of the state.
        val tmpSet = HashSet(state.value.photos)
        tmpSet.remove(photo)
        _state.getAndUpdate { state ->
            state.copy(
                photos = tmpSet
            )
        }
    }

    fun sendReport(
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        typeName: String,
        context: Context,
    ) {
        // Loading starts and any old error is cleared before validation, so the screen reacts as
        // soon as the user taps send.
        _state.getAndUpdate { state ->
            state.copy(
                isLoading = true,
                isError = false,
            )
        }

        viewModelScope.launch {

            // When a required field is missing, nothing is sent; the blank flags written by
            // computeAttributeErrors tell the screen which fields to mark.
            if (computeAttributeErrors()) {
                return@launch
            }
            // photosCount is the count of photos that addImages uploads afterwards for this
            // report.
            val result = repository.addReport(
                UserIdentificationUtil.getAccessTokenAuthHeader(
                    SharedPreferencesManager.getAccessToken(app)
                ),
                ReportRequest(
                    false,
                    description = state.value.reportMessageText,
                    location = state.value.reportPlaceText,
                    photosCount = state.value.photos.size,
                    response = "",
                    state = ReportEventStates.PendingState.state,
                    target = "",
                    type = typeName.lowercase(),
                    urgency = state.value.selectedUrgency ?: ""
                )
            )
            // Error and Exception results are handled alike: the caller is notified first, then
            // isError is set for the screen.
            when (result) {
                is CommunicationResult.Error -> {
                    onFailure()
                    _state.getAndUpdate { state ->
                        state.copy(
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Exception -> {
                    onFailure()
                    _state.getAndUpdate { state ->
                        state.copy(
                            isError = true
                        )
                    }
                }

                is CommunicationResult.Success -> {
                    // Without photos the report is complete, so onSuccess is called here;
                    // otherwise the callbacks are invoked from addImages.
                    if (state.value.photos.isNotEmpty()){
                        addImages(result.data.id, context, onSuccess, onFailure)
                    }
                    else{
                        onSuccess()
                    }
                }
            }
        }
    }

    fun setIsLoading(isLoading: Boolean) {
        _state.getAndUpdate { state ->
            state.copy(
                isLoading = isLoading
            )
        }
    }

    fun setIsSnackbarShown(state: Boolean) {
        _state.getAndUpdate {
            it.copy(
                isSnackbarShown = state
            )
        }
    }

    fun setIsDialogShown(state: Boolean) {
        _state.getAndUpdate {
            it.copy(
                isDialogShown = state
            )
        }
    }

    /**
     * Uploads the photos one after another in a single coroutine, and each addImage call finishes
     * before the next one starts. A callback runs for every photo result and the loop continues
     * after a failure; with three photos, onSuccess and onFailure are called three times in total.
     */
    private fun addImages(
        reportId: Int,
        context: Context,
        onSuccess: () -> Unit,
        onFailure: () -> Unit): Job {
       return viewModelScope.launch {
            // The auth header is built once and reused for every upload of this report.
            val authHeader = UserIdentificationUtil.getAccessTokenAuthHeader(
                SharedPreferencesManager.getAccessToken(app)
            )
            state.value.photos.forEach {
                // Each bitmap becomes a multipart part under the form field "file" named
                // "file.jpg", and the context's cache directory is passed to the conversion.
                val result = repository.addImage(
                    authHeader,
                    reportId = reportId,
                    bitmapToMultipartBodyPart(it, "file", "file.jpg", context.cacheDir)
                )
                when (result) {
                    is CommunicationResult.Error -> {
                        onFailure()
                        _state.getAndUpdate { state ->
                            state.copy(
                                isLoading = false,
                                isError = true
                            )
                        }
                    }

                    is CommunicationResult.Exception -> {
                        onFailure()
                        _state.getAndUpdate { state ->
                            state.copy(
                                isLoading = false,
                                isError = true
                            )
                        }
                    }

                    is CommunicationResult.Success -> {
                        onSuccess()
                        _state.getAndUpdate { state ->
                            state.copy(
                                isError = false
                            )
                        }
                    }
                }
            }
        }
    }
    /**
     * The user counts as logged in only if a refresh token exists and its exchange succeeds; the
     * access token returned by that exchange is not stored here. On Error or Exception,
     * isUserLoggedIn keeps its previous value.
     */
    fun isUserLoggedIn(): Job {
        return viewModelScope.launch {
            // Existence is checked through app, while the token itself is read through
            // SmartPEFApplication.appContext.
            if (SharedPreferencesManager.doesRefreshTokenExist(app)) {
                val refreshToken =
                    SharedPreferencesManager.getRefreshToken(SmartPEFApplication.appContext)

                val result = authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    )
                )
                when (result) {
                    is CommunicationResult.Error -> {
                        _state.getAndUpdate { state ->
                            state.copy(
                                isError = true
                            )
                        }
                    }

                    is CommunicationResult.Exception -> {
                        _state.getAndUpdate { state ->
                            state.copy(
                                isError = true
                            )
                        }
                    }

                    is CommunicationResult.Success -> {
                        _state.getAndUpdate { state ->
                            state.copy(
                                isError = false,
                                isUserLoggedIn = true
                            )
                        }
                    }
                }
            } else {
                _state.getAndUpdate { state ->
                    state.copy(
                        isUserLoggedIn = false
                    )
                }

            }
        }
    }

    /**
     * Returns true when at least one required field is missing. For a user who is not logged in it
     * returns false and leaves the flags untouched, so sendReport does not stop here.
     */
    fun computeAttributeErrors(): Boolean {
        if (!state.value.isUserLoggedIn) {
            return false
        }
        // For example, message "  ", place "Room 1" and urgency "high" set only
        // isReportMessageBlank, and the method returns true.
        _state.getAndUpdate {
            it.copy(
                isError = false,
                isReportMessageBlank = state.value.reportMessageText.isBlank(),
                isReportPlaceBlank = state.value.reportPlaceText.isBlank(),
                isSelectedUrgencyNull = state.value.selectedUrgency == null
            )
        }

        return state.value.reportMessageText.isBlank() ||
                state.value.reportPlaceText.isBlank() ||
                state.value.selectedUrgency == null
    }
}
