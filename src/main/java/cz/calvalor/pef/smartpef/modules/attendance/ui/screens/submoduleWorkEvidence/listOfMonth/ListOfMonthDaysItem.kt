package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedWeek
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

/**
 * One week of the month list: its heading and a row per day, each opening the day detail.
 */
@Composable
fun LazyItemScope.ListOfMonthDaysItem(
    router: IAttendanceNavigationRouter,
    week: MappedWeek,
    contract: MappedEmploymentContract,
    month: MappedDaysOfMonth
) {
    ListOfMonthWeekItemContent(listOf(week), router, contract, month).invoke(this, 0)
}
