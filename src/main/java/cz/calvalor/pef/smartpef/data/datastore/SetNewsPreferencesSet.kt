/*
 * Stores the given Boolean under NEWS_PREFERENCES_SET, overwriting whatever that preferences key
 * held.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNewsPreferencesSet(value: Boolean) {
    this[DataStoreRepository.PreferencesKeys.NEWS_PREFERENCES_SET] = value
}
