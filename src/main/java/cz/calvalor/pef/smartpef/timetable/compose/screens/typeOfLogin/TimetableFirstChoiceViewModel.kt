/*
 * Hilt-injected view model for the first-choice screen that saves the chosen timetable audience to
 * the DataStore repository.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.typeOfLogin

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TimetableFirstChoiceViewModel @Inject constructor(
    private val app: Application,
    private val datastore: DataStoreRepository
) : AndroidViewModel(app) {

    /**
     * Suspends, so it must run in a coroutine, and it passes the audience string to the repository
     * as is.
     */
    suspend fun setTimetableChosenAudience(audience: String) {
        datastore.setTimetableChosenAudience(audience)
    }

}
