/*
 * Fetches faculties from NewsRepository when created and holds them in Compose state with loading,
 * refresh, error and selection flags. The FacultyActions callbacks change that state. Toggling one
 * faculty or all of them recomputes the select-all switch and whether the next button is enabled.
 * On next, the ids of the selected faculties are stored in DataStoreRepository as a Gson JSON
 * array, and only then is NavigateToParts emitted. Events go through a SharedFlow with no replay,
 * so only collectors active at emit time receive them.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.faculty

import android.app.Application
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepository
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FacultyViewModel @Inject constructor(
    app: Application,
    private val newsRepository: NewsRepository,
    private val datastore: DataStoreRepository
) : AndroidViewModel(app), FacultyActions {

    private val _events = MutableSharedFlow<FacultyEvents>()

    val events: SharedFlow<FacultyEvents> = _events

    /**
     * The list is replaced outright after a successful fetch and on select-all, so callers must
     * read the property each time rather than keep an old reference.
     */
    var faculties = mutableStateListOf<FacultyResponse>()

    var isSwitchSelected by mutableStateOf(
        false
    )

    var isLoading by mutableStateOf(false)

    var isError by mutableStateOf(false)

    var buttonEnabled by mutableStateOf(false)

    /**
     * True only for a finished fetch with no faculties, for example a successful response with an
     * empty list; a failed fetch shows as an error instead.
     */
    val isEmpty by derivedStateOf {
        (faculties.isEmpty() && !isLoading && !isError)
    }

    var isRefreshing by mutableStateOf(false)

    init {
        getFaculties(false)
    }

    private fun getFaculties(
        isRefresh: Boolean
    ) {
        // The flag decides which indicator shows; each branch of getRemoteFaculties clears both
        // flags, so whichever one was set is turned off.
        if (isRefresh) {
            isRefreshing = true
        } else {
            isLoading = true
        }
        getRemoteFaculties()
    }

    private fun getRemoteFaculties() = viewModelScope.launch {
        val data = newsRepository.fetchFaculties()
        when (data) {
            is CommunicationResult.Exception -> {
                isError = true
                isLoading = false
                isRefreshing = false
            }

            is CommunicationResult.Error -> {
                isError = true
                isLoading = false
                isRefreshing = false
            }

            is CommunicationResult.Success -> {
                isLoading = false
                isRefreshing = false
                isError = false
                // Selection flags come as delivered in the response, so a refresh resets local
                // choices to that data.
                faculties = data.data.toMutableStateList()
            }
        }
    }

    override fun onRefresh() {
        // Together with getFaculties(true), this turns on both isLoading and isRefreshing until
        // the fetch result arrives.
        isLoading = true
        isError = false
        getFaculties(true)
    }

    override fun onBack() {
        viewModelScope.launch {
            _events.emit(FacultyEvents.NavigateBack)
        }
    }

    override fun onFaculty(faculty: FacultyResponse) {
        // The item is found by equality and replaced with a flipped copy, so the state list
        // registers a change. For example, with three faculties and two selected, selecting the
        // third turns the switch on and keeps the button enabled.
        val index = faculties.indexOf(faculty)
        faculties[index] = faculties[index].copy(selected = !faculty.selected)
        isSwitchSelected = faculties.all { it.selected }
        buttonEnabled = faculties.any { it.selected }
    }

    override fun onAllFaculties(checked: Boolean) {
        isSwitchSelected = !isSwitchSelected
        // Items are changed in place, which the state list does not observe. Rebuilding the list
        // afterwards gives Compose a new instance to redraw.
        for (facultyResponse in faculties)
            facultyResponse.selected = checked
        faculties = faculties.toMutableStateList()
        buttonEnabled = faculties.any { it.selected }
    }

    override fun onNextButton() {
        viewModelScope.launch {
            val gson = Gson()
            // The ids are kept in list order; with none selected, this gives an empty JSON array.
            val selectedIds = faculties.filter { it.selected }.map { it.id }
            val json = gson.toJson(selectedIds)
            datastore.setNewsFacultyIds(json)
            // Emitted only after the ids are stored, so the parts screen can read them.
            _events.emit(FacultyEvents.NavigateToParts)
        }
    }
}
