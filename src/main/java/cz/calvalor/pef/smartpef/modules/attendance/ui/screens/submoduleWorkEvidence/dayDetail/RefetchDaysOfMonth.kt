/*
 * Delegates directly to fetchDaysOfMonth on the view model, adding nothing else.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

suspend fun DayDetailViewModel.refetchDaysOfMonth() {
    fetchDaysOfMonth()
}
