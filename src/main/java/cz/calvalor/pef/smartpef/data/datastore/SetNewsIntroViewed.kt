/*
 * Stores the given Boolean under the NEWS_INTRO_VIEWED preferences key, replacing any earlier
 * value.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNewsIntroViewed(value: Boolean) {
    this[DataStoreRepository.PreferencesKeys.NEWS_INTRO_VIEWED] = value
}
