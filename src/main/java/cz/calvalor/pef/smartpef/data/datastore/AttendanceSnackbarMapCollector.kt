/*
 * Maps each Preferences snapshot to the stored attendance snackbar string and forwards it
 * downstream, giving one emission per snapshot.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

// Standalone collector replacing the anonymous object in getAttendanceSnackbar
internal class AttendanceSnackbarMapCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields an empty string, so a snapshot without a message still emits
        // instead of being skipped.
        collector.emit(value[DataStoreRepository.PreferencesKeys.ATTENDANCE_SNACKBAR] ?: "")
    }
}
