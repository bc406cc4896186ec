/*
 * Holds the screen state for a paged list of absolvents, filtered by the chosen faculty keys. The
 * state is kept in a StateFlow. A BasePaginator fetches each page through the repository, using
 * the token stored in shared preferences, the page size, the page key and the chosen faculties,
 * and appends the results to the list. On creation the faculties are fetched first and then the
 * first page. Toggling a faculty clears the list, resets paging to page 0 and loads again.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.BasePaginator
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventResponse
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OtherAbsolventsViewModel @Inject constructor(
    val app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl,
): AndroidViewModel(app) {
    private val _state = MutableStateFlow(OtherAbsolventsUiState())
    val state = _state.asStateFlow()

    /**
     * getNextKey computes the key from the page kept in state, and onSuccess writes newKey back to
     * that page. resetPaginator must therefore zero both the state page and the paginator, or they
     * fall out of step.
     */
    private val paginator = BasePaginator(
        initialKey = state.value.page,
        onLoadUpdate = { isLoading ->
            _state.update { it.copy(isPagerLoading = isLoading) }
        },
        onRequest = { nextPage ->
            val username = SharedPreferencesManager.getAbsolventAccesstoken(app)
            absolventsRemoteRepositoryImpl.fetchAbsolvents(
                UserIdentificationUtil.getAccessTokenAuthHeader(username),
                state.value.numberOfItemsPerLoad,
                nextPage,
                state.value.chosenFaculty
            )
        },
        getNextKey = {
            _state.value.page + 1
        },
        onError = {
            _state.update { it.copy(isError = true,isPagerLoading = false) }
        },
        onSuccess = { items, newKey ->
            var updatedAbsolventList: List<AbsolventResponse> = state.value.absolvents + items
            if (state.value.chosenFaculty.size > 1) {
                // With several faculties chosen, keep only the first entry per e-mail
                val currentlyInAbsolventList = HashSet<String?>()
                // HashSet.add returns false for an e-mail it has already seen, so only the first
                // entry survives. For example, e-mails a, b, a become a, b. A null e-mail behaves
                // the same way: only the first null is kept.
                updatedAbsolventList = updatedAbsolventList.filter{ absolvent -> currentlyInAbsolventList.add(absolvent.email) }
            }
            _state.update {
                // An empty page marks the end of the list. isLoading is also cleared here, so the
                // initial spinner ends either way.
                it.copy(
                    isLoading = false,
                    isDataReloading = false,
                    absolvents = updatedAbsolventList,
                    wasEndReached = items.isEmpty(),
                    page = newKey
                )
            }
        }
    )

    init {
        reload()
    }

    private fun reload() {
        _state.update { it.copy(
            isLoading = true,
            isDataReloading = true,
            isError = false
        ) }
        viewModelScope.launch {
            // Joining makes the faculty fetch finish before the first page is requested.
            getFaculties().join()
            loadNextItems().join()
        }
    }

    fun loadNextItems(): Job {
        return viewModelScope.launch {
            paginator.loadNextItems()
        }
    }

    fun onFacultyClick(faculty: AbsolventsFacultyResponse) {
        // Toggles the faculty: an existing key is removed, and a missing key is appended.
        if (state.value.chosenFaculty.contains(faculty.key)) {
            _state.update { it.copy(
                chosenFaculty = state.value.chosenFaculty.filter { chosenFaculty -> chosenFaculty != faculty.key}
            ) }
        } else {
            _state.update { it.copy(
                chosenFaculty = state.value.chosenFaculty + faculty.key
            ) }
        }
        // Clearing the list first means onSuccess appends the new results to an empty list, not to
        // results from the old filter.
        _state.update { it.copy(
            isDataReloading = true,
            absolvents = listOf()
        ) }
        resetPaginator()
        loadNextItems()
    }

    private fun resetPaginator() {
        paginator.reset()
        _state.update { it.copy(
            wasEndReached = false,
            page = 0
        ) }
    }

    private fun getFaculties(): Job {
        return viewModelScope.launch {
            // Error and Exception are handled alike. Both set isError and leave facultyCategories
            // unchanged.
            when (val faculties = absolventsRemoteRepositoryImpl.fetchFaculties()) {
                is CommunicationResult.Success -> {
                    _state.update { it.copy(
                        isLoading = false,
                        facultyCategories = faculties.data
                    ) }
                }
                is CommunicationResult.Error -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                }
                is CommunicationResult.Exception -> {
                    _state.update { it.copy(
                        isLoading = false,
                        isError = true
                    ) }
                }
            }
        }
    }
}
