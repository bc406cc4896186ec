/*
 * Writes the chosen faculty string into the mutable preferences under TIMETABLE_FACULTY.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setTimetableChosenFaculty(value: String) {
    this[DataStoreRepository.PreferencesKeys.TIMETABLE_FACULTY] = value
}
