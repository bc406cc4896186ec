/*
 * Stores the given user UID string under the USER_UID preferences key.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setUserUid(value: String) {
    this[DataStoreRepository.PreferencesKeys.USER_UID] = value
}
