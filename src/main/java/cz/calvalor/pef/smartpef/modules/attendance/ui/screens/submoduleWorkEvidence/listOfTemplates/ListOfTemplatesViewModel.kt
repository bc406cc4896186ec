/*
 * Hilt-built view model that keeps one ListOfTemplatesUiState in a StateFlow for the screen to
 * observe. getDayTemplates follows the local repository's templates for one contract and copies
 * each emitted list into the state. getShowSnackbarFromDatastore turns a pending data-store
 * message into a visible snackbar, and setShowSnackBar lets the screen change its visibility
 * afterwards. All three write through _state.update, so coroutines running at the same time do not
 * lose each other's fields.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfTemplates

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.attendance.database.ILocalAttendanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ListOfTemplatesViewModel @Inject constructor(
    app: Application,
    private val attendanceLocalRepository: ILocalAttendanceRepository,
    private val dataStoreRepository: DataStoreRepository
): AndroidViewModel(app) {

    /**
     * Starts from the default UiState, and only this class can write to it.
     */
    private val _state = MutableStateFlow(ListOfTemplatesUiState())
    val state = _state.asStateFlow()

    /**
     * Each call starts a new collector that can run until the view model is cleared. Every
     * emission, an empty list included, replaces dayTemplates and ends loading.
     */
    fun getDayTemplates(contractId:String) {
        viewModelScope.launch {
            attendanceLocalRepository
                .getDayTemplatesFlow(contractId)
                .collect { list ->
                    _state.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            dayTemplates = list
                        )
                    }
                }
        }
    }

    fun getShowSnackbarFromDatastore(){
        viewModelScope.launch {
            dataStoreRepository.getAttendanceSnackbar().collect {message ->
                if(!message.isNullOrEmpty()){
                    _state.update {
                        it.copy(
                            showSnackbar = true,
                            snackbarText = message
                        )
                    }
                }
                // The stored message is shown only once
                dataStoreRepository.setAttendanceSnackbar("")
            }

        }
    }

    /**
     * Only toggles visibility; snackbarText keeps its last value.
     */
    fun setShowSnackBar(show: Boolean){
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar =  show)
            }
        }
    }

}
