/*
 * Deletes the shown day's records through the view model and picks the removal call by contract
 * type. The shared dashboard and month-list view models are handed to whichever removal runs. The
 * delete string and the month list fixed at construction go along with them.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel

// Academic workers have work records removed, everyone else has the day's attendance removed.
internal class RemoveDayRecordsAction(
    private val selectedContract: MappedEmploymentContract,
    private val viewModel: DayDetailViewModel,
    private val listOfDaysInMonth: MappedDaysOfMonth,
    private val sharedViewModelDashboard: AttendanceDashboardViewModel,
    private val sharedViewModelMonths: ListOfMonthDaysViewModel,
    private val deleteString: String
) : Function0<Unit> {
    /**
     * Both branches get identical arguments: the shared dashboard and month view models, the same
     * delete string, and the same month list.
     */
    override fun invoke() {
        // The choice rests only on the captured contract's isAcademicWorker flag; neither the day
        // nor any UI state is consulted here.
        if (selectedContract.isAcademicWorker) {
            // For academic contracts only this call runs, so one invoke never triggers both
            // removal methods.
            viewModel.removeWorkRecords(
                selectedContract = selectedContract,
                listOfDaysInMonth = listOfDaysInMonth,
                sharedViewModelDashboard = sharedViewModelDashboard,
                sharedViewModelMonths = sharedViewModelMonths,
                deleteString = deleteString
            )
        } else {
            // Reached for every contract whose isAcademicWorker flag is false.
            viewModel.removeAttendanceFromDay(
                selectedContract = selectedContract,
                listOfDaysInMonth = listOfDaysInMonth,
                sharedViewModelDashboard = sharedViewModelDashboard,
                sharedViewModelMonths = sharedViewModelMonths,
                deleteString = deleteString
            )
        }
    }
}
