/*
 * Writes the chosen audience string into the mutable preferences under TIMETABLE_AUDIENCE.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setTimetableChosenAudience(value: String) {
    this[DataStoreRepository.PreferencesKeys.TIMETABLE_AUDIENCE] = value
}
