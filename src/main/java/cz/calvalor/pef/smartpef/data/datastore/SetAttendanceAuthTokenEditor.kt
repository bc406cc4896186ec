/*
 * Writes the given string under the ATTENDANCE_AUTH_TOKEN preference key, replacing any earlier
 * value; it has the shape of a DataStore edit transform.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetAttendanceAuthTokenEditor(
    private val json: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreRepository.PreferencesKeys.ATTENDANCE_AUTH_TOKEN] = json
    }

}
