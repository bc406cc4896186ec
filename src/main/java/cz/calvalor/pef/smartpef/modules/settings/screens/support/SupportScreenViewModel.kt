/*
 * Keeps the support screen's snackbar flag in a state flow, loaded from the data store or set
 * directly by the screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SupportScreenViewModel @Inject constructor(
    private val app: Application,
    private val dataStoreRepository: DataStoreRepository
) : AndroidViewModel(app) {

    private val _state = MutableStateFlow(SupportScreenUiState())
    val state = _state.asStateFlow()

    /**
     * Copies the stored flag into state, then writes false back to the store, so the stored value
     * is consumed by this read.
     */
    fun getShowSnackbarFromDatastore(){
        viewModelScope.launch {
            _state.update {
                it.copy(
                    showSnackbar = dataStoreRepository.getShowSnackbarQuestionDetail()
                )
            }
            dataStoreRepository.setShowSnackbarQuestionDetail(false)
        }
    }

    /**
     * Changes only the in-memory state and leaves the data store untouched.
     */
    fun setShowSnackBar(show: Boolean) {
        viewModelScope.launch {
            _state.update {
                it.copy(showSnackbar = show)
            }
        }
    }
}
