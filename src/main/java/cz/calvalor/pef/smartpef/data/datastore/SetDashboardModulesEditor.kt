/*
 * Serializes the DashboardModulesConfig to JSON with the repository's shared Gson instance and
 * stores that text under a caller-supplied string key, so one editor serves any modules key.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SetDashboardModulesEditor(
    private val key: Preferences.Key<String>,
    private val repository: DataStoreRepositoryImpl,
    private val config: DashboardModulesConfig
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = repository.gson.toJson(config)
    }

}
