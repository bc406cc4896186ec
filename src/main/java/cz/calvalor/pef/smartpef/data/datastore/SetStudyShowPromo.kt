/*
 * Sets the STUDY_SHOW_PROMO preferences key to the given Boolean, overwriting any earlier value.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setStudyShowPromo(value: Boolean) {
    this[DataStoreRepository.PreferencesKeys.STUDY_SHOW_PROMO] = value
}
