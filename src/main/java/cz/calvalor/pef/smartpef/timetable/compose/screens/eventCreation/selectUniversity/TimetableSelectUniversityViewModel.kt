/*
 * Loads the buildings from the map repository when the view model is created and exposes the
 * result as a read-only state flow for the university selection screen. The fetch runs in
 * viewModelScope. It first marks the state as loading with no error, then either stores the
 * buildings or sets the error flag.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.modules.map.api.repository.MapRepository
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectUniversity.TimetableSelectUniversityUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TimetableSelectUniversityViewModel @Inject constructor(
    private val app: Application,
    private val repository: MapRepository,
) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(TimetableSelectUniversityUiState())

    val state: StateFlow<TimetableSelectUniversityUiState> = _state.asStateFlow()

    init {
        // This is the only call of the fetch, so it runs once for each view model instance.
        getRemoteFaculties()
    }

    private fun getRemoteFaculties() = viewModelScope.launch {
        // Clearing isError here keeps an earlier failure from showing while the new request is
        // running.
        _state.update { old -> old.copy(
            isLoading = true,
            isError = false,
        ) }

        when (val request = repository.fetchBuildings()) {
            is CommunicationResult.Success -> {
                // On success the new list replaces any earlier buildings, and isError stays false
                // from the reset above.
                _state.update { old -> old.copy(
                    isLoading = false,
                    buildings = request.data,
                ) }
            }
            is CommunicationResult.Error -> {
                // Error and Exception both end in the same state, and buildings from an earlier
                // success stay because copy keeps them.
                _state.update { old -> old.copy(
                    isLoading = false,
                    isError = true,
                ) }
            }
            is CommunicationResult.Exception -> {
                _state.update { old -> old.copy(
                    isLoading = false,
                    isError = true,
                ) }
            }
        }
    }
}
