/*
 * Adapts a stream of Preferences into a stream of attendance snackbar text by wrapping each
 * downstream collector in AttendanceSnackbarMapCollector.
 */
package cz.calvalor.pef.smartpef.data.datastore

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Standalone flow replacing the anonymous object Flow<String> in getAttendanceSnackbar
internal class AttendanceSnackbarFlow(
    private val flow: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each call collects the upstream flow anew, so every subscriber gets its own mapping
        // collector.
        flow.collect(AttendanceSnackbarMapCollector(collector))
    }
}
