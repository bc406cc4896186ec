package cz.calvalor.pef.smartpef.modules.news.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.news.navigation.NewsDestinations
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class NewsActivityViewModel @Inject constructor(
    val app: Application,
    private val datastore: DataStoreRepository
) : AndroidViewModel(app) {


    /**
     * Authenticated users start at the news feed once their news preferences are set, before that
     * at the faculty choice, and everyone else starts at student login. The result is read from the
     * launching intent.
     */
    fun getStartingDestination(isAuthenticated: Boolean): String {
        return if (isAuthenticated) {
            runBlocking {
                if (datastore.isNewsPreferencesSet(DataStoreRepository.PreferencesKeys.NEWS_PREFERENCES_SET.name) == true) {
                    NewsDestinations.NewsMain.route
                } else {
                    NewsDestinations.NewsFaculties.route
                }
            }
        } else {
            AuthDestinations.StudentLogin.route
        }
    }
}
