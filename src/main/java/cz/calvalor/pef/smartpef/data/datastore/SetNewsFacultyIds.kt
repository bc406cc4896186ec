/*
 * Writes the given faculty IDs string into the mutable preferences under NEWS_FACULTY_IDS.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNewsFacultyIds(value: String) {
    this[DataStoreRepository.PreferencesKeys.NEWS_FACULTY_IDS] = value
}
