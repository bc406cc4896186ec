/*
 * Stores the given string under ATTENDANCE_SELECTED_DATE, overwriting any previous value, as a
 * suspend transform over mutable preferences.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetAttendanceSelectedDateEditor(
    private val value: String
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreRepository.PreferencesKeys.ATTENDANCE_SELECTED_DATE] = value
    }

}
