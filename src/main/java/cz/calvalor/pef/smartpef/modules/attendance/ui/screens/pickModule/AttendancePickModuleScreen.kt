/*
 * Shows the attendance entry screen, where the view model state chooses between a loading
 * placeholder, a login prompt, a no-employment notice, or three rows leading to work records,
 * vacations and contract detail. The screen asks the view model to check the login each time it
 * enters composition. The state flow, collected as Compose state, then decides what is drawn. The
 * rows only call the router and keep no state of their own.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.pickModule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

/**
 * Entry of the module: checks the attendance login and employment, then offers the work records,
 * vacations and contract detail.
 */
@Composable
fun AttendancePickModuleScreen(
    navigation: IAttendanceNavigationRouter,
    model: AttendancePickModuleScreenViewModel = hiltViewModel()
) {
    // collectAsState recomposes the when below each time the view model emits a new state.
    val state by model.state.collectAsState()

    // Runs again each time the screen returns, e.g. after the login screen pops back.
    LaunchedEffect(Unit) {
        model.isUserLoggedIn()
    }

    BackArrowScreen(
        title = stringResource(id = R.string.attendance_module_name),
        onBackClick = { navigation.navigateBack() },
        disableScroll = true
    ) {
        // Branch order matters: loading wins over everything, and only an explicit false for
        // isUserLoggedIn shows the login prompt, so the employment check is reached only after the
        // login branch is passed.
        when {
            state.isLoading -> LoadingPlaceholder()
            // The login button sends the user to the login destination of the attendance graph,
            // and the LaunchedEffect above re-checks the login when the picker returns.
            state.isUserLoggedIn == false -> PlaceHolderScreen(
                image = R.drawable.login_students,
                title = stringResource(id = R.string.attendance_account),
                buttonOnClick = { navigation.navigateToLoginScreen() },
                buttonText = stringResource(id = R.string.attendance_account_login),
                buttonIcon = null
            )
            // The employment notice is passed no button text or click action, unlike the login
            // prompt.
            state.hasNoEmployment -> PlaceHolderScreen(
                image = R.drawable.placeholder_empty_list,
                title = stringResource(id = R.string.attendance_no_employment),
                buttonIcon = null
            )
            else -> AttendancePickModuleContent(navigation)
        }
    }
}

/**
 * Three fixed rows spaced D12 apart, and each row only calls the router, so all navigation targets
 * are decided in IAttendanceNavigationRouter.
 */
@Composable
private fun AttendancePickModuleContent(navigation: IAttendanceNavigationRouter) {
    Column(
        modifier = Modifier.padding(AppDimensions.D16),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D12)
    ) {
        PickModuleRow(
            title = stringResource(id = R.string.attendance_agenda_work_evidence),
            icon = R.drawable.ic_briefcase,
            onClick = { navigation.navigateToDashboardScreen() }
        )
        PickModuleRow(
            title = stringResource(id = R.string.attendance_vacations),
            icon = R.drawable.ic_plane,
            onClick = { navigation.navigateToVacationScreen() }
        )
        PickModuleRow(
            title = stringResource(id = R.string.attendance_contr_det_title),
            icon = R.drawable.ic_person,
            onClick = { navigation.navigateToContractsDetailScreen() }
        )
    }
}

/**
 * Common row layout with a leading icon, the title and a trailing right arrow. A null content
 * description keeps the arrow out of accessibility announcements.
 */
@Composable
private fun PickModuleRow(title: String, icon: Int, onClick: () -> Unit) {
    InputRow(
        title = title,
        leadingIcon = icon,
        trailingInput = {
            Icon(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                tint = AppTheme.colors.iconDefault
            )
        },
        onClick = onClick,
        paddingValues = PaddingValues(AppDimensions.D16)
    )
}
