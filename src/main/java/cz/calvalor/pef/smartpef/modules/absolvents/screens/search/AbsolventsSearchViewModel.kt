/*
 * Backs the absolvent search screen: it keeps the search field state, runs a delayed remote search
 * for each new text and exposes the results and the locally stored search history as read-only
 * StateFlows. Each text change cancels the previous search coroutine held in searchJob and starts
 * a new one, so only the latest query can update the results. The init block loads the history
 * once, and onClearClick reloads it. Saving and deleting history entries go to the local
 * repository in their own coroutines.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.search

import android.annotation.SuppressLint
import android.app.Application
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.absolvents.communication.AbsolventsRemoteRepositoryImpl
import cz.calvalor.pef.smartpef.modules.absolvents.data.domain.AbsolventProfile
import cz.calvalor.pef.smartpef.modules.absolvents.database.IAbsolventsLocalRepository
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent
import dagger.hilt.android.lifecycle.HiltViewModel
import cz.calvalor.pef.smartpef.modules.study.utils.UserIdentificationUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
@HiltViewModel
class AbsolventsSearchViewModel @Inject constructor(
    val app: Application,
    private val absolventsRemoteRepositoryImpl: AbsolventsRemoteRepositoryImpl,
    private val absolventsLocalRepositoryImpl: IAbsolventsLocalRepository,
) : AndroidViewModel(app) {

    /**
     * Holds the most recent search coroutine so that the next text change or a clear can cancel it
     * before it applies a result.
     */
    private var searchJob: Job? = null

    private val _state = MutableStateFlow(
        value = AbsolventsSearchUiState()
    )
    val state = _state.asStateFlow()

    private val _filteredAbsolvents = MutableStateFlow(
        value = mutableListOf<AbsolventProfile>()
    )

    val fillteredAbsolvents: StateFlow<List<AbsolventProfile>> = _filteredAbsolvents.asStateFlow()


    private val _searchHistoryAbsolvents = MutableStateFlow(
        value = mutableListOf<SearchedAbsolvent>()
    )

    val searchHistoryAbsolvents: StateFlow<List<SearchedAbsolvent>> = _searchHistoryAbsolvents.asStateFlow()

    fun onSearchTextChange(changedText: TextFieldValue) {
        //text se zmenil: spustime nove hledani
        if (state.value.searchText.text != changedText.text) {
            // Loading is switched on only for non-blank text, so clearing the field by typing
            // leaves no spinner running.
            _state.update {
                it.copy(
                    isError = false,
                    isLoading = changedText.text.isNotBlank(),
                    searchText = TextFieldValue(changedText.text, changedText.selection)
                )
            }
            //zrusime predchozi job
            searchJob?.cancel()
            // A blank text starts no search, but the earlier results stay in _filteredAbsolvents;
            // only onClearClick empties them.
            if (changedText.text.isBlank()) {
                return
            }

            // The token is read once when the text changes, not when the delayed request runs.
            val accessToken = UserIdentificationUtil.getAccessTokenAuthHeader(SharedPreferencesManager.getAbsolventAccesstoken(app))
            searchJob = viewModelScope.launch {
                // Debounce: typing "a", "ab" and "abc" quickly launches three jobs, and the first
                // two are cancelled during this wait, so only "abc" is sent.
                delay(500L)
                val result = absolventsRemoteRepositoryImpl.searchAbsolvents(
                    auth = accessToken,
                    search = changedText.text
                )

                // Loading is turned off before the result is checked, so it ends for success,
                // error and exception alike.
                _state.update {
                    it.copy(
                        isLoading = false
                    )
                }

                // On success the list is replaced. On an error, the previous list stays in place
                // and isError is set.
                if (result is CommunicationResult.Success) {
                    _filteredAbsolvents.update {
                        result.data.map { AbsolventProfile.convertToDomain(it) }.toMutableList()
                    }
                } else if (result is CommunicationResult.Error) {
                    _state.update {
                        it.copy(
                            isError = true
                        )
                    }
                } else if (result is CommunicationResult.Exception && searchJob != null) {
                    //zruseny job chybu nehlasi
                    if (!searchJob!!.isCancelled) {
                        // An exception raises the error only while the job currently stored in
                        // searchJob is not cancelled.
                        _state.update {
                            it.copy(
                                isError = true
                            )
                        }
                    }
                }
            }
        } else //text stejny (zmena vyberu nebo kompozice), jen prevezmeme novou hodnotu
        {
            // When only the selection or composition changed, the whole new value is taken, so the
            // cursor moves without starting a search.
            _state.update {
                it.copy(
                    searchText = changedText
                )
            }
        }
    }

    fun onClearClick() {
        searchJob?.cancel()
        // Resets the field to empty with the cursor at position 0 and stops the loading indicator.
        _state.update {
            it.copy(searchText = TextFieldValue("", TextRange.Zero), isLoading = false)
        }
        _filteredAbsolvents.update {
            mutableListOf()
        }
        // Reloads the history so that entries saved while searching appear once the field is
        // empty.
        fetchSearchedAbsolvents()
    }

    init {
        fetchSearchedAbsolvents()
    }

    /**
     * A null from the repository becomes an empty list, so the history flow never holds null.
     */
    private fun fetchSearchedAbsolvents(): Job {
        return viewModelScope.launch {
            _searchHistoryAbsolvents.update {
                absolventsLocalRepositoryImpl.getLastSearchAbsolvents()?.toMutableList()
                    ?: mutableListOf()
            }
        }
    }

    fun saveSearchedAbsolvent(absolvent: SearchedAbsolvent) {

        viewModelScope.launch {
            // Only writes to the database. searchHistoryAbsolvents changes at the next
            // fetchSearchedAbsolvents.
            absolventsLocalRepositoryImpl.insertSearchedAbsolvent(
                searchedAbsolvent = absolvent
            )
        }
    }

    fun deleteSearchHistory() {
        viewModelScope.launch {
            absolventsLocalRepositoryImpl.deleteSearchedAbsolvents()
            // This runs after the delete in the same coroutine, so the shown history empties only
            // once deletion has finished.
            _searchHistoryAbsolvents.update { mutableListOf() }
        }
    }
}
