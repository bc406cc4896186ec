/*
 * Keeps the emergency admin screen state in one StateFlow, which loads all emergency reports when
 * the ViewModel is created and again on refresh. getData reads the stored access token, turns it
 * into an auth header and asks the remote repository for messages. A success fills the current and
 * past lists, while an error or an exception only ends loading and sets isError. The selected tab
 * and a highlighted report id live in the same state, and the highlight is set and then cleared
 * once the UI reports the scroll is done. getDateName maps a timestamp to a string resource id for
 * today or yesterday in the device's default time zone.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.emergency.communication.EmergencyRemoteRepository
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class EmergencyAdminViewModel @Inject constructor(
    val app: Application,
    private val emergencyRemoteRepository: EmergencyRemoteRepository
) : AndroidViewModel(app) {

    /**
     * The mutable flow stays private, so every change goes through the methods below, and the UI
     * only reads the view exposed as state.
     */
    private val _state = MutableStateFlow(EmergencyAdminUiState())
    val state = _state.asStateFlow()

    init {
        getData()
    }

    fun setHighlightItem(id: Long) {
        _state.update {
            it.copy(
                highlightedItemId = id
            )
        }
    }

    /**
     * StateFlow does not emit a value equal to the current one, so clearing to null lets the same
     * id be highlighted again later as a new change.
     */
    fun onHighlightItemScrollCompleted() {
        _state.update {
            it.copy(
                highlightedItemId = null
            )
        }
    }

    fun updateIndex(index: Int) {
        _state.update {
            it.copy(
                tabIndex = index
            )
        }
    }

    /**
     * The coroutine is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    private fun getData() = viewModelScope.launch {

        val sharedPreferencesTokenBearer =
            SharedPreferencesManager.getAccessToken(app)

        val accessCodeBearer = UserIdentificationUtil.getAccessTokenAuthHeader(
            sharedPreferencesTokenBearer
        )

        val response = emergencyRemoteRepository.getAllMessages(
            accessToken = accessCodeBearer
        )

        when (response) {
            is CommunicationResult.Success -> {

                _state.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        currentEmergencyMessages = response.data.current,
                        pastEmergencyMessages = response.data.past
                    )
                }
            }
            is CommunicationResult.Error -> {
                // Because copy is used, the lists from the last successful load stay in state
                // alongside isError.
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

    fun refresh() {
        // The flags are reset before the reload so the UI shows loading rather than the old error
        // until getData updates the state.
        _state.update { it.copy(isLoading = true, isError = false) }
        getData()
    }

    /**
     * Returns a string resource id, or -1 when the timestamp is neither today nor yesterday, so
     * callers must check before resolving it.
     */
    fun getDateName(timestamp: Long): Int {
        val date = Date(timestamp)
        val calendar1 = Calendar.getInstance(TimeZone.getDefault())
        calendar1.time = date

        val calendar2 = Calendar.getInstance(TimeZone.getDefault())

        val year1 = calendar1.get(Calendar.YEAR)
        val day1 = calendar1.get(Calendar.DAY_OF_MONTH)
        val month1 = calendar1.get(Calendar.MONTH) + 1

        val year2 = calendar2.get(Calendar.YEAR)
        val day2 = calendar2.get(Calendar.DAY_OF_MONTH)
        val month2 = calendar2.get(Calendar.MONTH) + 1

        // The +1 on both months cancels out, so it has no effect on the comparison; for example, a
        // timestamp earlier on the same calendar day gives common_today.
        if (year2 == year1 && month2 == month1) {
            if (day2 == day1) {
                return R.string.common_today
            }
        }

        // Yesterday is computed via the calendar so it also works across month and year boundaries
        calendar2.add(Calendar.DAY_OF_MONTH, -1)
        if (calendar2.get(Calendar.YEAR) == year1 &&
            calendar2.get(Calendar.MONTH) + 1 == month1 &&
            calendar2.get(Calendar.DAY_OF_MONTH) == day1
        ) {
            return R.string.timetable_main_yesterday
        }

        // Future days and anything older than yesterday end up here.
        return -1
    }


}
