/*
 * Stores the given Boolean under WARNINGS_PREFERENCES_SET, replacing any earlier value for that
 * key.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setWarningsPreferences(value: Boolean) {
    this[DataStoreRepository.PreferencesKeys.WARNINGS_PREFERENCES_SET] = value
}
