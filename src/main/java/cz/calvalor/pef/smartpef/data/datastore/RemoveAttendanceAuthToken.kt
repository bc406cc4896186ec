/*
 * Deletes the stored attendance auth token from preferences being edited.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.removeAttendanceAuthToken() =
    remove(DataStoreRepository.PreferencesKeys.ATTENDANCE_AUTH_TOKEN)
