/*
 * Keeps an identification-number input screen's state in a StateFlow and saves the number through
 * the data store. setNavigation must run first: it supplies the router used after saving and, in
 * edit mode, loads the stored uid into the field. Saving an empty value only raises the input
 * error; otherwise the value is written, then navigation goes back when editing or moves on to the
 * timetable download.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.uid

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableUidViewModel @Inject constructor(
    private val app: Application,
    private val datastore: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Assigned only by setNavigation, which the save path relies on having been called.
     */
    private lateinit var navigation: ITimetableNavigationRouter

    private val _state = MutableStateFlow(TimetableUidUiStates())
    val state: StateFlow<TimetableUidUiStates> = _state.asStateFlow()

    fun setNavigation(navigation: ITimetableNavigationRouter, isEdit: Boolean) {
        this.navigation = navigation
        _state.update { it.copy(isEdit = isEdit) }
        if (isEdit) {
            viewModelScope.launch {
                val uid = datastore.getUserUid(DataStoreRepository.PreferencesKeys.USER_UID.name)
                // A missing stored uid becomes an empty string, which saving would then reject as
                // unfilled.
                _state.update { it.copy(identificationNumber = uid ?: "") }
            }
        }
    }

    fun saveIdentificationNumber(){
        checkIfFilled()
    }

    fun onIdentificationNumberChange(value: String){
        _state.update { it.copy(identificationNumber = value, isInputError = false) }
    }

    private fun checkIfFilled(){
        if (_state.value.identificationNumber.isNotEmpty()) {
            // Navigation is attached as a completion handler, so it runs only after setUserUid
            // returns, and also if the job fails or is cancelled.
            viewModelScope.launch {
                datastore.setUserUid(_state.value.identificationNumber)
            }.invokeOnCompletion {
                if (_state.value.isEdit) {
                    navigation.navigateBack()
                } else {
                    navigation.navigateToTimetableDownload()
                }
            }
        } else {
            _state.update { it.copy(isInputError = true) }
        }
    }
}
