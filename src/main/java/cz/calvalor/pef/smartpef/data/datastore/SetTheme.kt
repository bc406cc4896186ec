/*
 * Saves the theme mode under THEME_COLOR, and a null mode is stored as an empty string.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setTheme(themeMode: String?) {
    this[DataStoreRepository.PreferencesKeys.THEME_COLOR] = themeMode ?: ""
}
