/*
 * Builds the settings area in Compose. SettingsMainScreen only hosts SettingsNavHost on a
 * remembered controller, and SettingsScreen is the Profile tab drawn inside that host.
 * SettingsScreen reads all its state from SettingsMainViewModel.state and asks the view model to
 * re-check the logins when it enters composition. It turns the three login flags into up to three
 * profile rows plus a login row. Each settings row then gets a small callback object: most wrap
 * the ISettingsNavigationRouter, while the rate and Instagram rows wrap the context and a prepared
 * view intent.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.main

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.components.dashboard.DashboardHeader
import cz.calvalor.pef.smartpef.compose.dashboard.util.DashboardStartActivityWrapper
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import cz.calvalor.pef.smartpef.modules.settings.components.ProfileRow
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsLeadingIcon
import cz.calvalor.pef.smartpef.modules.settings.components.SettingsRowText
import cz.calvalor.pef.smartpef.modules.settings.data.PackagesConstants
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsNavHost
import cz.calvalor.pef.smartpef.modules.settings.data.URLConstants

/**
 * The settings graph on its own, for SettingsMainActivity.
 */
@Composable
fun SettingsMainScreen() {
    // rememberNavController keeps one controller across recompositions, so the settings back stack
    // is not reset when this screen redraws.
    SettingsNavHost(navController = rememberNavController())
}

/**
 * The Profile tab: the logged-in profiles (or the way to log in) and the settings rows.
 */
@Composable
fun SettingsScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: SettingsMainViewModel
) {
    val context = LocalContext.current
    // Each new state the view model emits recomposes the screen, and every row below reads from
    // this one snapshot.
    val state by viewModel.state.collectAsState()

    // Coming back from a login or a logout shows the new login state.
    LaunchedEffect(viewModel) {
        viewModel.checkLoginState()
    }

    // The bottom padding comes before verticalScroll, so it sits outside the scrolling area and
    // the list stops D80 above the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = AppDimensions.D80)
            .verticalScroll(rememberScrollState())
    ) {
        DashboardHeader(R.string.dashboard_nav_profile) {
            DashboardStartActivityWrapper.startActivityWithAuth(context, EmergencyMainActivity::class.java)
        }

        Column(
            modifier = Modifier.padding(AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
        ) {
            // The three profile rows are independent, so any mix of zero to three can show, and
            // each row takes its title from the matching user name in the state.
            if (state.isStudentLoggedIn) {
                ProfileRow(
                    onCardClick = NavigateToStudentProfile(navigation),
                    withTrailingIcon = true,
                    title = state.studentUserName,
                    text = R.string.settings_profile_title
                )
            }
            if (state.isAbsolventLoggedIn) {
                ProfileRow(
                    onCardClick = NavigateToAbsolventProfile(navigation),
                    withTrailingIcon = true,
                    leadingImage = R.drawable.absolvent_profile_icon,
                    title = state.absolventUserName
                )
            }
            if (state.isAttendanceUserLoggedIn) {
                ProfileRow(
                    onCardClick = NavigateToAttendanceUserProfile(navigation),
                    withTrailingIcon = true,
                    title = state.attendanceUserName,
                    text = R.string.attendance_account
                )
            }
            // The crossroad offers the logins that are still missing.
            if (!state.isLoading && !(state.isStudentLoggedIn && state.isAbsolventLoggedIn && state.isAttendanceUserLoggedIn)) {
                // The row shows once loading is over and at least one login is missing. With
                // student and attendance logged in but not absolvent, it shows. With all three
                // logged in, it is hidden. While isLoading is true, it is hidden whatever the
                // flags say.
                ProfileRow(
                    onCardClick = NavigateToLoginCrossRoad(navigation),
                    withTrailingIcon = true,
                    title = R.string.log_in_screen_title
                )
            }

            // The callback objects are built anew on each recomposition, all around the same
            // router, and the order of these calls is the order of the rows on screen.
            SettingsRow(R.drawable.ic_dashboard, R.string.settings_dashboard_row, NavigateToDashboard(navigation))
            SettingsRow(R.drawable.ic_eye, R.string.settings_appearance_row, NavigateToAppearance(navigation))
            SettingsRow(R.drawable.ic_notifications, R.string.settings_dashboard_notifications_row, NavigateToNotifications(navigation))
            SettingsRow(R.drawable.ic_public, R.string.settings_dashboard_language_row, NavigateToLanguage(navigation))
            SettingsRow(R.drawable.ic_guide_category, R.string.settings_modules_row, NavigateToModules(navigation))
            SettingsRow(R.drawable.ic_info_filled, R.string.settings_about_tab, NavigateToAbout(navigation))
            SettingsRow(R.drawable.ic_question, R.string.settings_support_tab, NavigateToSupport(navigation))
            // setPackage limits the view intent to the store's package, so the link resolves only
            // to that app and is not offered to other apps that handle the URI.
            SettingsRow(
                R.drawable.ic_rate,
                R.string.settings_rate_app_row,
                OpenReview(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse(URLConstants.GOOGLE_PLAY_APP_URI))
                        .setPackage(PackagesConstants.GOOGLE_PLAY_PACKAGE)
                )
            )
            // This row follows the same pattern as the rate row, with the Instagram URI and
            // package.
            SettingsRow(
                R.drawable.ic_instagram,
                R.string.settings_spatial_hub_row,
                OpenInstagram(
                    context,
                    Intent(Intent.ACTION_VIEW, Uri.parse(URLConstants.INSTAGRAM_APP_URI))
                        .setPackage(PackagesConstants.INSTAGRAM_PACKAGE)
                )
            )
        }
    }
}

/**
 * Gives every settings row the same D48 height and the same icon and text components, so only the
 * icon, the label and the click differ between rows.
 */
@Composable
private fun SettingsRow(icon: Int, text: Int, onClick: () -> Unit) {
    TextRowLeadingTrailing(
        modifier = Modifier.height(AppDimensions.D48),
        leadingComposable = { SettingsLeadingIcon(icon) },
        text = { SettingsRowText(text) },
        onClick = onClick
    )
}
