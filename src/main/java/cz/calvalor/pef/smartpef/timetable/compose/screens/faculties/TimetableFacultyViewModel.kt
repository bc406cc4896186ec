/*
 * Loads the faculty list for the timetable faculty picker and saves the user's choice. Creating
 * the view model calls load, which sets the loading flag, and each repository result becomes a new
 * copy of the state exposed through the read-only flow. Picking a faculty writes it as JSON to the
 * datastore and only then navigates: back when editing, otherwise on to the timetable UID step.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.faculties

import android.app.Application
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.utils.extensions.filterOnlyFaculties
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository
import cz.calvalor.pef.smartpef.modules.timetable.communication.models.TimetableFaculty
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TimetableFacultyViewModel @Inject constructor(
    application: Application,
    private val timetableRepository: ITimetableRepository,
    private val datastore: DataStoreRepository
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(TimetableFacultyUiState())
    val state: StateFlow<TimetableFacultyUiState> = _state.asStateFlow()

    init {
        load()
    }

    fun load() {
        // Setting the flags before launching shows loading at once, and clearing isError lets a
        // retry leave the error view; any earlier faculties list is kept by copy.
        _state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            getFaculties()
        }
    }

    /**
     * Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
     */
    private fun getFaculties() = viewModelScope.launch {
        timetableRepository.fetchFaculties().also { result ->
            when (result) {
                is CommunicationResult.Success -> {
                    // Wrapped as a SnapshotStateList so Compose can observe it; isError needs no
                    // reset here because load already cleared it.
                    val faculties = result.data.filterOnlyFaculties().toMutableStateList()
                    _state.update {
                        it.copy(
                            isLoading = false,
                            faculties = faculties
                        )
                    }
                }

                is CommunicationResult.Exception,
                is CommunicationResult.Error -> _state.update {
                    // Exception and Error are handled the same way: only the flags change and the
                    // previous faculties value stays.
                    it.copy(
                        isLoading = false,
                        isError = true,
                    )
                }
            }
        }
    }

    fun saveTimetableFaculty(
        faculty: FacultyResponse,
        navigation: ITimetableNavigationRouter,
        isEdit: Boolean
    ) {
        viewModelScope.launch {
            // Both names are read with !!, so a faculty without a "cz" or "en" entry throws here;
            // missing image URLs become empty strings.
            datastore.setTimetableChosenFaculty(
                Gson().toJson(
                    TimetableFaculty(
                        imageUrl = faculty.imageUrl.orEmpty(),
                        imageUrlDark = faculty.imageUrlDark.orEmpty(),
                        nameCz = faculty.localizedAttributes["cz"]!!.name,
                        nameEn = faculty.localizedAttributes["en"]!!.name
                    )
                )
            )
        }.invokeOnCompletion {
            // Sits in the completion handler, so navigation happens only after the save coroutine
            // has finished.
            if (isEdit) {
                navigation.navigateBack()
            } else {
                navigation.navigateToTimetableUid()
            }
        }
    }
}
