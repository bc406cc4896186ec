/*
 * Shows a user's vacations as a scrolling list of rows, or a placeholder screen when there are
 * none. Every click is handed to the navigation router: the placeholder button opens the
 * new-vacation screen, and a row opens that vacation's detail.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

@Composable
fun VacationsTabsContent(
    vacations: List<MappedVacationItem>,
    navigation: IAttendanceNavigationRouter,
) {
    // An empty list shows the placeholder instead of an empty column, so the user still has a
    // button to create a vacation.
    if (vacations.isEmpty()) {
        PlaceHolderScreen(
            image = R.drawable.placeholder_empty_list,
            title = stringResource(R.string.attendance_vacation_list_empty_title),
            buttonText = stringResource(R.string.attendance_vacation_create_title),
            buttonOnClick = { navigation.navigateToNewVacationScreen() }
        )
    } else {
        // The bottom padding uses d75 rather than d16, leaving extra space below the last row.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = AppDimensions.d16,
                top = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = AppDimensions.d75
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d12)
        ) {
            // No key is given, so rows are tracked by position, and each click passes that row's
            // whole MappedVacationItem to the router.
            items(vacations) { vacation ->
                VacationRowComponent(vacation = vacation, onClick = {
                    navigation.navigateToVacationDetail(vacation)
                })
            }
        }
    }
}
