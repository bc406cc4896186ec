/*
 * Writes the given string under the ATTENDANCE_USERNAME preference key, replacing any earlier
 * value, when run as an edit transform.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetAttendanceUsernameEditor(
    private val value: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreRepository.PreferencesKeys.ATTENDANCE_USERNAME] = value
    }

}
