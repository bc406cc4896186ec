/*
 * Renders one week of a month's day list inside a lazy list item. It looks up the week by index,
 * puts a heading with the week number before the first day, then shows one DayListItem per day,
 * each followed by a fixed spacer. Each day's click handler is a NavigateToDayDetail built from
 * the shared router, the selected contract, that day and the whole month's day list.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedWeek
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.DayListItem

class ListOfMonthWeekItemContent(
    private val items: List<MappedWeek>,
    private val navigation: IAttendanceNavigationRouter,
    private val selectedEmploymentContract: MappedEmploymentContract,
    private val listOfDaysInMonth: MappedDaysOfMonth
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, weekIndex: Int) {
        // The caller must pass a weekIndex in 0 until items.size, or this lookup throws.
        val week = items[weekIndex]

        // A week with no days emits nothing at all, not even the heading, because the heading is
        // tied to index 0.
        week.daysOfWeek.forEachIndexed { index, item ->

            // The first day of the week is preceded by the week heading
            if (index == 0) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimensions.D6, bottom = AppDimensions.D16),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // For week 14 this reads "14. " followed by the localized week string and a
                    // trailing space.
                    Text(
                        text = week.numberOfWeek.toString() +
                                ". " + stringResource(id = R.string.attendance_week) + " ",
                        color = AppTheme.colors.textHeading,
                        style = AppTheme.typography.body2Medium
                    )
                }
            }

            // A new NavigateToDayDetail is built for each day on every recomposition, bound to
            // that specific day.
            DayListItem(
                day = item,
                onClick = NavigateToDayDetail(
                    navigation,
                    selectedEmploymentContract,
                    item,
                    listOfDaysInMonth
                )
            )

            // Every day gets a spacer, including the last day of the week. Consecutive weeks are
            // therefore separated by this spacer plus the next heading's top padding.
            Spacer(modifier = Modifier.height(AppDimensions.D12))
        }
    }
}
