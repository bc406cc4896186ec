package cz.calvalor.pef.smartpef.data.datastore

import kotlinx.coroutines.flow.FlowCollector

// Error handler for getAttendanceSnackbar: logs the error and emits an empty message
internal suspend fun FlowCollector<in String>.handleAttendanceSnackbarError(e: Throwable) {
    e.printStackTrace()
    // An empty string matches the missing-key value, so subscribers simply see no message.
    emit("")
}
