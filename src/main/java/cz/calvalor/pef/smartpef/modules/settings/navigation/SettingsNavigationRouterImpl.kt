/*
 * Implements the settings router by mapping each action to a route and passing it to the
 * NavController held by NavigationRouterImpl. Routes come from SettingsDestinations and also from
 * the auth, absolvents and reporting destination sets, so one controller must host all of those
 * graphs. Every method except navigateBackFromLogin pushes a new back stack entry without
 * launchSingleTop, so calling one twice stacks two copies of the screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.navigation

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.AbsolventsDestinations
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingDestinations
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileTypes

class SettingsNavigationRouterImpl(
    navController: NavController
) : NavigationRouterImpl(navController), ISettingsNavigationRouter {

    override fun navigateToStudentLogin() {
        // Leaves settings for the auth graph's student login, and the settings entry stays on the
        // back stack beneath it.
        navController.navigate(AuthDestinations.StudentLogin.route)
    }
    override fun navigateToAbsolventLogin() {
        navController.navigate(AuthDestinations.AbsolventLogin.route)
    }
    override fun navigateToAbsolventProfile() {
        navController.navigate(AbsolventsDestinations.AbsolventsProfile.route)
    }
    override fun navigateToAttendanceLogin() {
        navController.navigate(SettingsDestinations.AttendanceLogin.route)
    }
    override fun navigateToAbout() {
        navController.navigate(SettingsDestinations.SettingsAbout.route)
    }
    override fun navigateToSupport() {
        navController.navigate(SettingsDestinations.SettingsSupport.route)
    }

    override fun navigateToAppearance() {
        navController.navigate(SettingsDestinations.SettingsAppearance.route)
    }

    override fun navigateToLanguage() {
        navController.navigate(SettingsDestinations.SettingsLanguage.route)
    }

    override fun navigateToNotifications() {
        navController.navigate(SettingsDestinations.SettingNotifications.route)
    }

    override fun navigateToProfile(profileType: ProfileTypes) {
        // Delegates to passProfile, so the chosen type travels in the route as its enum name.
        navController.navigate(SettingsDestinations.SettingProfile.passProfile(profileType))
    }

    override fun navigateToLoginCrossRoad() {
        navController.navigate(SettingsDestinations.SettingLoginCrossroad.route)
    }

    override fun navigateBackFromLogin() {
        // Returns to the settings main screen after a login flow instead of popping back, so the
        // back button cannot reach the login screens.
        navController.navigate(SettingsDestinations.SettingsMain.route){
            // Popping up to the graph's own id with inclusive = true removes every entry, so
            // SettingsMain becomes the only entry and pressing back from it leaves the graph.
            popUpTo(navController.graph.id){ inclusive = true }
        }
    }

    override fun navigateToSendReport() {
        // Opens the reporting module's send-report screen preset to the Problem report type by
        // passing that type's id as the route argument.
        navController.navigate(
            ReportingDestinations.SendReportScreenDestination.passArguments(
                ReportType.Problem.id
            )
        )
    }

    override fun navigateToDashboard() {
        navController.navigate(SettingsDestinations.SettingsDashBoard.route)
    }

    override fun navigateToModules() {
        navController.navigate(SettingsDestinations.SettingsModules.route)
    }

    override fun navigateToGdpr() {
        navController.navigate(SettingsDestinations.SettingsGdpr.route)
    }

    override fun navigateToDashboardSection(section: DashboardSection) {
        navController.navigate(SettingsDestinations.SettingsDashBoardSection.createRoute(section))
    }

    override fun navigateToModuleIntro(moduleId: String) {
        // The raw moduleId goes into the route, so the single-segment rule of
        // SettingsModuleIntro.createRoute applies here.
        navController.navigate(SettingsDestinations.SettingsModuleIntro.createRoute(moduleId))
    }
}
