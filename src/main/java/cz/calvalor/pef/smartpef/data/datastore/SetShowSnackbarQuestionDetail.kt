/*
 * Writes the Boolean into the preferences under SHOW_SNACKBAR_QUESTION_DETAIL, replacing any
 * previous entry.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setShowSnackbarQuestionDetail(value: Boolean) {
    this[DataStoreRepository.PreferencesKeys.SHOW_SNACKBAR_QUESTION_DETAIL] = value
}
