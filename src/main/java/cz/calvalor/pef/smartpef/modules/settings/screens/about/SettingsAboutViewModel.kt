/*
 * Loads the list of people from a remote repository into observable UI state. It splits them into
 * active and passive groups ordered by first name, then fetches each person's image. Loading
 * starts once from init. The list callback feeds the sorting and the image fetching. Each image
 * callback raises a shared counter, and checkImgFinished compares that counter with the list size
 * to end the loading flag.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.about

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForList
import cz.calvalor.pef.smartpef.common.communication.callbacks.FirebaseCallbackForObject
import cz.calvalor.pef.smartpef.common.intro.about.Person
import cz.calvalor.pef.smartpef.common.intro.about.components.AboutRemoteRepository
import cz.calvalor.pef.smartpef.modules.settings.uiStates.SettingsAboutUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsAboutViewModel @Inject constructor(
    app: Application,
    val repository: AboutRemoteRepository
) : AndroidViewModel(app) {

    /**
     * Single mutable source of UI state; every callback writes through update, and the screen sees
     * only the read-only view below.
     */
    private val _state = MutableStateFlow(SettingsAboutUiState())
    val state: StateFlow<SettingsAboutUiState> = _state.asStateFlow()

    init {
        loadUserData()
    }

    private fun loadUserData() {
        // A null list means nothing has been requested yet; setting it to an empty list before the
        // fetch makes any repeated call skip the request.
        if (state.value.people == null) {
            _state.update {
                it.copy(
                    people = arrayListOf()
                )
            }
            loadPersonData()
        }
    }

    private fun loadPersonData() {
        repository.initializePersonDataFromServer(object : FirebaseCallbackForList<Person> {
            override fun onSuccess(result: ArrayList<Person>) {
                _state.update {
                    it.copy(
                        people = result
                    )
                }
                // Sorting takes the received list rather than state, so it works on the same
                // Person objects that images are later attached to.
                sortPersons(result)
                loadPersonImage(result)
            }

            override fun onError(e: Exception) {
                // On failure people goes back to null and loading stops, so the screen gets no
                // list.
                _state.update {
                    it.copy(
                        people = null,
                        isLoading = false,
                    )
                }
            }
        })
    }

    private fun sortPersons (people: List<Person>) {
        // Only isActive == true counts as active; false and null both end up in the passive group.
        val activePeople = people.filter { it.isActive == true }
        // subtract returns a Set, so people equal to each other appear only once in the passive
        // list.
        val inactivePeople = people.subtract(activePeople.toSet())

        _state.update {
            it.copy(
                activePeople = activePeople.sortedBy { it.firstName },
                passivePeople = inactivePeople.toList().sortedBy { it.firstName }
            )
        }
    }

    /**
     * Each image result is written onto the Person object itself, so the lists already held in
     * state see the new imageURL without being copied.
     */
    private fun loadPersonImage(persons: ArrayList<Person>) = viewModelScope.launch  {
        persons.forEach { person ->
            repository.initializePersonImageFromServer(
                person,
                object : FirebaseCallbackForObject<Uri> {
                    override fun onSingleSuccess(result: Uri) {
                        person.imageURL = result.toString()
                        // Success and failure both raise the count, so one missing image cannot
                        // keep loading on forever.
                        _state.update {
                            it.copy(
                                imgCount = _state.value.imgCount + 1,
                            )
                        }
                        checkImgFinished()
                    }

                    override fun onError(e: Exception) {
                        person.imageURL = null
                        _state.update {
                            it.copy(
                                imgCount = _state.value.imgCount + 1,
                            )
                        }
                        checkImgFinished()
                    }
                })
        }
        // Covers an empty list: no callbacks run, so 0 equals size 0 and loading ends here.
        checkImgFinished()
    }

    private fun checkImgFinished() {
        if (state.value.people != null) {
            // Example: three people produce three callbacks; the third raises imgCount to 3, which
            // matches size 3, and isLoading turns false.
            if (state.value.imgCount == state.value.people?.size) {
                _state.update {
                    it.copy(
                        isLoading = false,
                    )
                }
            }
        }
    }
}
