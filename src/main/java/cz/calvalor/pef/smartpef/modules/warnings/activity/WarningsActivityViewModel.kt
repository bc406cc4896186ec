/*
 * Picks the first navigation route for the warnings screens. Unauthenticated users go to student
 * login. Others go to the main warnings screen when the preferences flag is set, or to the
 * preferences screen otherwise.
 */
package cz.calvalor.pef.smartpef.modules.warnings.activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.warnings.navigation.WarningsDestinations

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.runBlocking

@HiltViewModel
class WarningsActivityViewModel @Inject constructor(
    val app: Application,
    private val datastore: DataStoreRepository,
) : AndroidViewModel(app) {

    fun getStartingDestination(isAuthenticated: Boolean): String {
        if (!isAuthenticated) {
            return AuthDestinations.StudentLogin.route
        }
        // runBlocking holds the calling thread until the DataStore read finishes, so a plain
        // String can be returned to the caller.
        return runBlocking {
            // Only an explicit true selects the main screen; any other result picks the preference
            // route.
            if (datastore.isWarningsPreferencesSet(DataStoreRepository.PreferencesKeys.WARNINGS_PREFERENCES_SET.name) == true) {
                WarningsDestinations.WarningsMain.route
            } else {
                WarningsDestinations.WarningsPreference.route
            }
        }
    }
}
