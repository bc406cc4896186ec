/*
 * Loads the data a reservation screen needs for one chosen day and merges it into one observable
 * value. getDayData clears four private LiveData sources and trades the stored refresh token for
 * an access token. It then starts four independent requests: closed hours, free time slots,
 * assistant pauses and open hours for the weekday. Each request posts its result into its own
 * source. dayData feeds those sources through a mediator that joins closed hours, assistant pauses
 * and a lunch break built from open hours into one pause list. getAllOpenHours is a separate path
 * that fills allOpenHours, and every request reports failures to the inherited error and exception
 * LiveData.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.architecture.viewmodel.BaseCommunicationViewModel
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.RestrictionPauseItem
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.communication.StudyDateSelectionRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.livedata.StudyDateSelectionMediatorLiveData
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.AssistantPausesRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.FreeTimeSlotsResponse
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.StudyClosedHoursRequest
import cz.calvalor.pef.smartpef.modules.study.parts.reservationDate.model.StudyDateSelectionData
import cz.calvalor.pef.smartpef.modules.study.parts.serverAuthentication.model.StudyAccessTokenRequest
import cz.calvalor.pef.smartpef.modules.study.utils.StudyDateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DateSelectionViewModel(val app: Application) : BaseCommunicationViewModel(app) {

    /**
     * Read once when the view model is built, so every later token exchange by this instance uses
     * this value even if preferences change afterwards.
     */
    internal val refreshToken: String = SharedPreferencesManager.getRefreshToken(app)

    internal val authRepository: StudyAuthRemoteRepositoryImpl = StudyAuthRemoteRepositoryImpl()
    internal val remoteRepository: StudyDateSelectionRemoteRepositoryImpl = StudyDateSelectionRemoteRepositoryImpl()

    /**
     * The four private sources below feed dayData; a null value means that part has not arrived
     * yet for the day currently requested.
     */
    private val restrictions =
        MutableLiveData<(List<RestrictionPauseItem.StudyClosedHoursResponse>)?>()
    private val freeTimeSlots = MutableLiveData<List<FreeTimeSlotsResponse>?>()
    private val assistantPauses =
        MutableLiveData<(List<RestrictionPauseItem.AssistantPausesResponse>)?>()
    private val _allOpenHours = MutableLiveData<List<StudyOpenHoursResponse>?>()

    /**
     * The same object as _allOpenHours, filled only by getAllOpenHours and never by getDayData.
     */
    val allOpenHours: MutableLiveData<List<StudyOpenHoursResponse>?> = _allOpenHours

    /**
     * Resets the day sources first, then fetches one access token and reuses it for all four
     * requests. The requests run in separate coroutines, so their results can arrive in any order,
     * and dayData sees them one by one.
     */
    fun getDayData(wantedDayDate: Date, studyField: Int){
        clearLiveData()
        val stringRequestDayDate = StudyDateAndTimeUtils.getStringRequestDayDate(wantedDayDate)
        // Also derived from the same date before launching; converted below so a value of 7
        // becomes 0 while all other values pass through unchanged.
        val dayAtWeek = StudyDateAndTimeUtils.convertDateIntoWeekNumber(wantedDayDate)
        launch {
            // If the token exchange fails, none of the four requests is made, and the sources keep
            // the nulls posted by clearLiveData.
            when(val result = withContext(Dispatchers.IO){
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(
                        refreshToken = refreshToken
                    )
                )
            }){
                is CommunicationResult.Success -> {
                    getRestrictions(UserIdentificationUtil.getAccessTokenAuthHeader(result.data),
                        StudyClosedHoursRequest(
                            wantedDayFrom = stringRequestDayDate
                        ))
                    getFreeTimeSlots(UserIdentificationUtil.getAccessTokenAuthHeader(result.data),
                        FreeTimeSlotsRequest(
                            studyFieldId = studyField,
                            wantedDay = stringRequestDayDate
                        ))
                    getAssistantPauses(UserIdentificationUtil.getAccessTokenAuthHeader(result.data),
                        AssistantPausesRequest(
                            wantedDayFrom = stringRequestDayDate
                        ))
                    // Weekday mapping example: a result of 7 sends id 0 to getOpenHours, while a
                    // result of 3 sends 3.
                    getOpenHours(UserIdentificationUtil.getAccessTokenAuthHeader(result.data), if(dayAtWeek == 7) 0 else dayAtWeek)
                }
                is CommunicationResult.Error -> error.value = result.error
                is CommunicationResult.Exception -> exception.value = result.exception
            }
        }
    }

    private val openHours = MutableLiveData<StudyOpenHoursResponse?>()

    /**
     * The combine lambda accepts null for any input: a null list adds nothing to the pauses, and a
     * null open-hours value adds no break. Pause order is always closed hours first, then
     * assistant pauses, then the lunch break last. The free slots and open hours pass through to
     * StudyDateSelectionData unchanged.
     */
    val dayData = StudyDateSelectionMediatorLiveData<
            (List<RestrictionPauseItem.StudyClosedHoursResponse>)?,
            List<FreeTimeSlotsResponse>?,
            (List<RestrictionPauseItem.AssistantPausesResponse>)?,
            StudyOpenHoursResponse?,
            StudyDateSelectionData>(
        restrictions, freeTimeSlots, assistantPauses, openHours,
        combine = { restrictionsValue: (List<RestrictionPauseItem.StudyClosedHoursResponse>)?,
                     freeTimeSlotsValue: List<FreeTimeSlotsResponse>?,
                     assistantPausesValue: (List<RestrictionPauseItem.AssistantPausesResponse>)?,
                     openHoursValue: StudyOpenHoursResponse? ->

            val mixedPauses = ArrayList<RestrictionPauseItem>()
            restrictionsValue?.let { mixedPauses.addAll(it) }
            assistantPausesValue?.let { mixedPauses.addAll(it) }

            // Add open hours pause if they exist
            openHoursValue?.let { openHours ->
                val breakPause = createPauseFromOpenHour(openHours)
                // Null when any of the four open-hours times is missing, in which case the list
                // holds only the fetched pauses.
                if (breakPause != null) {
                    mixedPauses.add(breakPause)
                }
            }

            return@StudyDateSelectionMediatorLiveData (
                    StudyDateSelectionData(freeTimeSlotsValue, mixedPauses, openHoursValue)
                    )
        }
    )

    /**
     * Turns the break inside one day's open hours into a pause entry so it can sit in the same
     * list as assistant pauses. It needs all four times to be non-empty. For example, a response
     * with pauseStart and pauseEnd set but an empty closeTime gives no break. Identity fields,
     * date and status are left null, and the note is the localized lunch break text.
     */
    private fun createPauseFromOpenHour(openHour: cz.calvalor.pef.smartpef.modules.study.parts.openhours.StudyOpenHoursResponse): RestrictionPauseItem? {
        if (openHour.openTime.isNullOrEmpty() || openHour.closeTime.isNullOrEmpty() ||
            openHour.pauseStart.isNullOrEmpty() || openHour.pauseEnd.isNullOrEmpty()) {
            return null
        }

        // The isNullOrEmpty checks above return early on null, so these non-null assertions cannot
        // throw here; the duration runs from pauseStart to pauseEnd.
        val length = StudyDateAndTimeUtils.getDuration(openHour.pauseStart!!, openHour.pauseEnd!!)

        return RestrictionPauseItem.AssistantPausesResponse(
            assistantId = null,
            date = null,
            duration = length,
            id = null,
            note = app.getString(R.string.study_date_selection_lunch_break),
            startTime = openHour.pauseStart,
            status = null
        )
    }

    /**
     * Uses postValue, so the resets reach the main thread asynchronously, in the same way that the
     * fetch results posted later do.
     */
    private fun clearLiveData(){
        restrictions.postValue(null)
        freeTimeSlots.postValue(null)
        assistantPauses.postValue(null)
        openHours.postValue(null)
    }

    /**
     * Each of the day fetchers follows the same pattern. It runs the repository call on the IO
     * dispatcher and posts a success into its own source, which wakes dayData. A failure goes to
     * the shared error or exception LiveData, and its source stays null.
     */
    private fun getRestrictions(accessToken: String, wantedDay: StudyClosedHoursRequest){
        launch {
            when(val result = withContext(Dispatchers.IO){
                remoteRepository.getRestrictions(accessToken, wantedDay)
            }){
                is CommunicationResult.Success -> restrictions.postValue(result.data)
                is CommunicationResult.Error -> error.postValue(result.error)
                is CommunicationResult.Exception -> exception.postValue(result.exception)
            }
        }
    }

    /**
     * The request carries both the study field and the day string, unlike the other day requests,
     * which carry only the day.
     */
    private fun getFreeTimeSlots(accessToken: String, freeTimeSlotsRequest: FreeTimeSlotsRequest){
        launch {
            when(val result = withContext(Dispatchers.IO){
                remoteRepository.getFreeTimeSlots(accessToken, freeTimeSlotsRequest)
            }){
                is CommunicationResult.Success -> freeTimeSlots.postValue(result.data)
                is CommunicationResult.Error -> error.postValue(result.error)
                is CommunicationResult.Exception -> exception.postValue(result.exception)
            }
        }
    }

    /**
     * Assistant pauses fetched here are joined with closed hours and the derived lunch break in
     * dayData.
     */
    private fun getAssistantPauses(accessToken: String, wantedDay: AssistantPausesRequest){
        launch {
            when(val result = withContext(Dispatchers.IO){
                remoteRepository.getAssistantPauses(accessToken, wantedDay)
            }){
                is CommunicationResult.Success -> assistantPauses.postValue(result.data)
                is CommunicationResult.Error -> error.postValue(result.error)
                is CommunicationResult.Exception -> exception.postValue(result.exception)
            }
        }
    }

    /**
     * Exchanges the refresh token for a new access token on every call and then loads all open
     * hours. It does not touch the four day sources, so it has no effect on dayData.
     */
    fun getAllOpenHours() {
        launch {
            when (val tokenResult = withContext(Dispatchers.IO) {
                authRepository.getStudyAuthAccessTokenResponse(
                    StudyAccessTokenRequest(refreshToken = refreshToken)
                )
            }) {
                is CommunicationResult.Success -> {
                    // Runs only after the token exchange succeeds; its own failures are posted,
                    // while token failures above are assigned directly.
                    when (val result = withContext(Dispatchers.IO) {
                        remoteRepository.getAllOpenHours(UserIdentificationUtil.getAccessTokenAuthHeader(tokenResult.data))
                    }) {
                        is CommunicationResult.Success -> _allOpenHours.postValue(result.data)
                        is CommunicationResult.Error -> error.postValue(result.error)
                        is CommunicationResult.Exception -> exception.postValue(result.exception)
                    }
                }
                is CommunicationResult.Error -> error.value = tokenResult.error
                is CommunicationResult.Exception -> exception.value = tokenResult.exception
            }
        }
    }

    /**
     * id is the weekday number after getDayData maps 7 to 0; the single response becomes dayData's
     * open hours and the source of its lunch break.
     */
    private fun getOpenHours(accessToken: String, id: Int){
        launch {
            when(val result = withContext(Dispatchers.IO){
                remoteRepository.getOpenHours(accessToken, id)
            }){
                is CommunicationResult.Success -> openHours.postValue(result.data)
                is CommunicationResult.Error -> error.postValue(result.error)
                is CommunicationResult.Exception -> exception.postValue(result.exception)
            }
        }
    }

}
