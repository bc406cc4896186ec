/*
 * Stores the given text, not a Boolean flag, under the SHOW_SNACKBAR_VACATION_LIST preferences
 * key.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setShowSnackbarVacationList(text: String) {
    this[DataStoreRepository.PreferencesKeys.SHOW_SNACKBAR_VACATION_LIST] = text
}
