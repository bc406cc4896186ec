package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Returns only after both fetches complete; a failure in either is rethrown from its await.
 */
suspend fun DayDetailViewModel.loadDataJobs(scope: CoroutineScope) {
    // both requests run in parallel, then wait for both to finish
    val fetchDayDetailJob = scope.async {
        fetchDayDetail()
    }
    val fetchVacationDatesJob = scope.async {
        fetchVacationDates()
    }
    fetchDayDetailJob.await()
    fetchVacationDatesJob.await()
}
