/*
 * Shows a login menu with one row for each account type that is not yet logged in: student or
 * staff, absolvent, and attendance. The screen collects the shared settings view model's state, so
 * a row drops out on the next recomposition once its login flag turns true. A row click only hands
 * control to the navigation router, which opens the matching login screen, and the back arrow also
 * goes back through the router.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.loginCrossroad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.settings.components.ProfileRow
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsMainViewModel

@Composable
fun LoginCrossRoadScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: SettingsMainViewModel
) {
    BackArrowScreen(
        title = stringResource(id = R.string.log_in_screen_title),
        disablePadding = true,
        onBackClick = {navigation.navigateBack()}) {

        // The state is collected inside the BackArrowScreen content lambda, so the subscription
        // lasts only while that content is composed, and reading state.value below makes the rows
        // recompose on each state change.
        val state = viewModel.state.collectAsState()

        Column(
            modifier = Modifier.padding(AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d10)) {

            // If all three flags are true, the column shows no rows and only the title bar and
            // back arrow remain.
            if (!state.value.isStudentLoggedIn) {
                ProfileRow(
                    title = stringResource(id = R.string.login_student_staff),
                    withTrailingIcon = true,
                    onCardClick = {
                        navigation.navigateToStudentLogin()
                    },
                )
            }

            if (!state.value.isAbsolventLoggedIn) {
                ProfileRow(
                    title = stringResource(id = R.string.login_absolvent),
                    leadingImage = R.drawable.absolvent_profile_icon,
                    withTrailingIcon = true,
                    onCardClick = {
                        navigation.navigateToAbsolventLogin()
                    },
                )
            }

            if (!state.value.isAttendanceUserLoggedIn) {
                ProfileRow(
                    title = stringResource(id = R.string.attendance_account_login),
                    withTrailingIcon = true,
                    onCardClick = {
                        navigation.navigateToAttendanceLogin()
                    },
                )
            }
        }
    }
}
