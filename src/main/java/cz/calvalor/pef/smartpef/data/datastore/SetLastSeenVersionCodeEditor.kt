/*
 * Records an integer version code under LAST_SEEN_VERSION_CODE, replacing any earlier value, as a
 * suspend transform over mutable preferences.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetLastSeenVersionCodeEditor(
    private val versionCode: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreRepository.PreferencesKeys.LAST_SEEN_VERSION_CODE] = versionCode
    }

}
