/*
 * Stores the given date as the selected attendance date in the view model's data store repository.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import kotlinx.coroutines.CoroutineScope

internal class SendAttendanceDateWithoutSnackbar(
    private val viewModel: NewAttendanceViewModel,
    private val date: String,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.dataStoreRepository.setAttendanceSelectedDate(date)
    }
}
