/*
 * Opens the day detail screen for one day, passing the chosen employment contract, that day's date
 * and the whole month's list of days. Each instance is bound to one day and one contract, fixed at
 * construction, so a list builds one per row.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

class NavigateToDayDetail(
    private val navigation: IAttendanceNavigationRouter,
    private val selectedEmploymentContract: MappedEmploymentContract,
    private val day: MappedDaysOfMonthItem,
    private val listOfDaysInMonth: MappedDaysOfMonth,
) : () -> Unit {
    override operator fun invoke() {
        navigation.navigateToDayDetailScreen(
            selectedEmploymentContract,
            day.date,
            listOfDaysInMonth,
        )
    }
}
