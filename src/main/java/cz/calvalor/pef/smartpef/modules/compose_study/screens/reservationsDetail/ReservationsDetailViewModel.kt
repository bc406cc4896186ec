/*
 * Loads one study reservation by UUID, then fetches each of its study problem items in order, and
 * publishes progress through one StateFlow of ReservationsDetailUiState. Loading and deleting both
 * read the stored access token, build an auth header from it and call the remote repository inside
 * viewModelScope. Deletion leaves the state alone and reports its outcome only through the
 * callbacks it is given. The other helpers format or check the yyyy-MM-dd wanted-day string and
 * the meeting time, and fall back to a placeholder, false or the raw input when parsing fails.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.compose_study.communication.repository.IStudyRemoteRepository
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReservationsDetailViewModel @Inject constructor(
    private val app: Application,
    private val studyRepository: IStudyRemoteRepository
) : AndroidViewModel(app) {

    /**
     * Only this class writes to _state, and the UI reads the read-only state built from it.
     */
    private val _state = MutableStateFlow(ReservationsDetailUiState())
    val state: StateFlow<ReservationsDetailUiState> = _state.asStateFlow()

    fun loadReservationDetail(uuid: String) {
        // The flags are reset before the launch, so a retry after an error shows loading again. A
        // reservation and items from an earlier load stay in state until they are replaced.
        _state.update { it.copy(isLoading = true, isError = false) }

        // The token is read on the calling thread before the coroutine starts.
        val accessToken = SharedPreferencesManager.getAccessToken(SmartPEFApplication.appContext)
        val authToken = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        viewModelScope.launch {
            when (val reservationResult = studyRepository.getReservationByUUID(uuid, authToken)) {
                is CommunicationResult.Success -> {
                    val reservation = reservationResult.data

                    // Update stavu - rezervace načtena
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = false,
                            reservation = reservation
                        )
                    }

                    // Načti předměty rezervace postupně, první chyba načítání ukončí
                    val items = mutableListOf<StudyProblemsItemResponse>()
                    // isLoading is already false at this point, so the reservation can show while
                    // its items are still loading. An empty ID list goes straight to publishing an
                    // empty item list.
                    for (id in reservation.studyProblemsItemsIds) {
                        when (val result = studyRepository.fetchStudyProblemItemById(id)) {
                            is CommunicationResult.Success -> items.add(result.data)
                            is CommunicationResult.Error, is CommunicationResult.Exception -> {
                                // On a failure, the items fetched so far are thrown away, but the
                                // loaded reservation stays in state.
                                _state.update { it.copy(isError = true, studyProblemItems = emptyList()) }
                                return@launch
                            }
                        }
                    }
                    _state.update { it.copy(isError = false, studyProblemItems = items) }
                }

                is CommunicationResult.Error, is CommunicationResult.Exception -> {
                    // If the reservation itself fails to load, everything is cleared, including
                    // data from any earlier successful load.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            reservation = null,
                            studyProblemItems = emptyList()
                        )
                    }
                }
            }
        }
    }

    /**
     * Rewrites yyyy-MM-dd as day.month.year without leading zeros. Any other shape, or an empty
     * string, gives "--".
     */
    fun formatWantedDay(wantedDay: String): String = try {
        val inFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outFormatter = DateTimeFormatter.ofPattern("d.M.yyyy")
        LocalDate.parse(wantedDay, inFormatter).format(outFormatter)
    } catch (_: Exception) {
        "--"
    }

    /**
     * Shows the cancellation deadline: 23:00 on the day before the wanted day. This is the same
     * cutoff that canCancelReservation checks.
     */
    fun formatWantedDayMinusOne(wantedDay: String): String = try {
        val inFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val outFormatter = DateTimeFormatter.ofPattern("d.M.yyyy")
        val date = LocalDate.parse(wantedDay, inFormatter).minusDays(1)
        "${date.format(outFormatter)}, 23:00"
    } catch (_: Exception) {
        "--"
    }

    /**
     * Compares against the device's local clock. Because isBefore is strict, the result is already
     * false at exactly 23:00 on the previous day, and an unparseable day also counts as not
     * cancellable.
     */
    fun canCancelReservation(wantedDay: String): Boolean = try {
        val inFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val reservationDate = LocalDate.parse(wantedDay, inFormatter)
        val cancelDeadline = reservationDate.minusDays(1).atTime(23, 0)
        val now = LocalDateTime.now()
        now.isBefore(cancelDeadline)
    } catch (_: Exception) {
        false
    }

    fun deleteReservation(
        uuid: String,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        Log.d("ReservationsDetailVM", "Deleting reservation with id: $uuid")
        val accessToken = SharedPreferencesManager.getAccessToken(SmartPEFApplication.appContext)
        val authToken = UserIdentificationUtil.getAccessTokenAuthHeader(accessToken)

        // The callbacks run inside viewModelScope on the main dispatcher, and state is not changed
        // on either outcome.
        viewModelScope.launch {
            when (val result = studyRepository.deleteReservationById(uuid, authToken)) {
                is CommunicationResult.Success -> {
                    Log.d("ReservationsDetailVM", "Delete successful")
                    onSuccess()
                }

                is CommunicationResult.Error, is CommunicationResult.Exception -> {
                    onError()
                }
            }
        }
    }

    /**
     * In a Czech locale, name is returned as it is and may be null. In other locales, nameEn is
     * returned, or an empty string when it is null.
     */
    fun getSelectedProblemName(topic: StudyProblemsItemResponse): String? {
        return if (LocalizationUtils.isCzechLocalization())
            topic.name
        else topic.nameEn ?: ""
    }

    /**
     * Uses the same locale rule as getSelectedProblemName, applied to description and
     * descriptionEn.
     */
    fun getSelectedProblemDescription(topic: StudyProblemsItemResponse): String? {
        return if (LocalizationUtils.isCzechLocalization())
            topic.description
        else topic.descriptionEn ?: ""
    }

    /**
     * LocalTime.parse accepts ISO times such as HH:mm or HH:mm:ss. The output drops the seconds
     * and the hour's leading zero, so 09:05:00 becomes 9:05, and unparseable input comes back
     * unchanged.
     */
    fun formatActualMeetTime(time: String): String {
        return try {
            val parsedTime = LocalTime.parse(time)
            "${parsedTime.hour}:${parsedTime.minute.toString().padStart(2, '0')}"
        } catch (_: Exception) {
            time
        }
    }

}
