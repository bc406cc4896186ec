/*
 * Builds the navigation graph for the settings area, together with the absolvent, login and
 * reporting screens that can be reached from it. There are two entry points, and both delegate to
 * settingsRoutes. SettingsNavHost hosts the routes in its own NavHost, while settingsNavGraph
 * nests them under the bottom-navigation Profile route. Within settingsRoutes, two
 * SharedViewModelHolder instances are captured by the destination lambdas, so the absolvent signup
 * steps, profile edit and the degrees screen can use one view model instance. Each destination
 * reads its own arguments from the back stack entry and falls back to a default when they are
 * absent. The sharedViewModel extension scopes a Hilt view model to the parent graph's back stack
 * entry.
 */
package cz.calvalor.pef.smartpef.modules.settings.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.architecture.viewmodel.sharedViewmodel.SharedViewModelHolder
import cz.calvalor.pef.smartpef.architecture.viewmodel.sharedViewmodel.createNewSharedViewModel
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroFullScreen
import cz.calvalor.pef.smartpef.compose.dashboard.navigation.BottomNavigationDestination
import cz.calvalor.pef.smartpef.compose.login.LoginScreen
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthDestinations
import cz.calvalor.pef.smartpef.compose.login.navigation.AuthNavigationRouterImpl
import cz.calvalor.pef.smartpef.compose.login.navigation.IAuthNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.AbsolventsDestinations
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.AbsolventsNavigationRouteImpl
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.home.AbsolventsWelcome
import cz.calvalor.pef.smartpef.modules.absolvents.screens.login.AbsolventsLoginScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset.AbsolventsPasswordResetScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.AbsolventsProfileScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit.AbsolventsProfileEdit
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit.AbsolventsProfileEditViewModel
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent1
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent2
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent3
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpViewModel
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingDestinations
import cz.calvalor.pef.smartpef.modules.reporting.navigation.ReportingNavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.reporting.screens.sendReport.SendReportScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.about.AboutScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.appearance.AppearanceScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashBoardScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section.DashboardSectionScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.gdpr.GdprScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.language.LanguageScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.loginCrossroad.LoginCrossRoadScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsMainViewModel
import cz.calvalor.pef.smartpef.modules.settings.screens.main.SettingsScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.modules.ModuleScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.notifications.NotificationScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileScreen
import cz.calvalor.pef.smartpef.modules.settings.screens.profile.ProfileTypes
import cz.calvalor.pef.smartpef.modules.settings.screens.support.SupportScreen

/**
 * Hosts the settings routes in a standalone NavHost whose graph route is "settings_graph"; that
 * graph becomes the parent that the main and login-crossroad destinations look up to share
 * SettingsMainViewModel. By default, all four routers are built on the same navController, so they
 * operate on one back stack.
 */
@Composable
fun SettingsNavHost(
    navController: NavHostController,
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController),
    settingNavigation: ISettingsNavigationRouter = SettingsNavigationRouterImpl(navController),
    absolventsNavigation: IAbsolventsNavigationRouter = AbsolventsNavigationRouteImpl(navController),
    reportingNavigation: IReportingNavigationRouter = ReportingNavigationRouterImpl(navController)
) {
    NavHost(
        navController = navController,
        startDestination = SettingsDestinations.SettingsMain.route,
        route = "settings_graph"
    ) { settingsRoutes(navController, authNavigation, settingNavigation, absolventsNavigation, reportingNavigation) }
}

/**
 * Registers the settings routes as a nested graph under BottomNavigationDestination.Profile.route,
 * so that route becomes the parent route used for view model sharing. The default routers are
 * created for each call and all wrap the given navController.
 */
fun NavGraphBuilder.settingsNavGraph(
    navController: NavHostController,
    authNavigation: IAuthNavigationRouter = AuthNavigationRouterImpl(navController),
    settingNavigation: ISettingsNavigationRouter = SettingsNavigationRouterImpl(navController),
    absolventsNavigation: IAbsolventsNavigationRouter = AbsolventsNavigationRouteImpl(navController),
    reportingNavigation: IReportingNavigationRouter = ReportingNavigationRouterImpl(navController)
) {
    navigation(
        startDestination = SettingsDestinations.SettingsMain.route,
        route = BottomNavigationDestination.Profile.route
    ) {
        settingsRoutes(
            navController,
            authNavigation,
            settingNavigation,
            absolventsNavigation,
            reportingNavigation
        )
    }
}

/**
 * Declares every destination of the graph; the caller supplies the routers. Both holders are local
 * to this call and captured by the composable lambdas below, so only destinations registered in
 * this same call can see the instances they hold. Signup Content1 or ProfileEdit must be composed
 * first for the later steps to find an instance. Otherwise those steps fall back to a separate
 * view model.
 */
private fun NavGraphBuilder.settingsRoutes(
    navController: NavHostController,
    authNavigation: IAuthNavigationRouter,
    settingNavigation: ISettingsNavigationRouter,
    absolventsNavigation: IAbsolventsNavigationRouter,
    reportingNavigation: IReportingNavigationRouter
) {
    // Shared ViewModels pro Absolvents Signup flow
    // WHY: SharedViewModelHolder umožňuje sdilení AbsolventsSignUpViewModel mezi Content1→2→3
    // Aniž by se ViewModel resetoval při navigaci mezi screeny
    val absolventsSignupHolder = SharedViewModelHolder<AbsolventsSignUpViewModel>()
    // Separate holder for AbsolventsProfileEditViewModel - sharing across navigation steps (NOT for signup!)
    val absolventsProfileEditHolder = SharedViewModelHolder<AbsolventsProfileEditViewModel>()

    // The main settings screen and the login crossroad both resolve SettingsMainViewModel against
    // the parent graph entry, so they receive the same instance and share its state.
    composable(route = SettingsDestinations.SettingsMain.route) { backStackEntry ->
        val parentId = backStackEntry.destination.parent?.route
        // parentId is null only when the destination has no parent graph, in which case the view
        // model is scoped to this back stack entry alone. remember(backStackEntry) keeps the
        // parent-entry lookup from repeating on every recomposition.
        val sharedVM = parentId?.let {
            hiltViewModel<SettingsMainViewModel>(
                remember(backStackEntry) { navController.getBackStackEntry(it) }
            )
        } ?: hiltViewModel()

        SettingsScreen(
            navigation = settingNavigation,
            viewModel = sharedVM
        )
    }

    // Several destinations reuse LoginScreen and differ only in the nextDestination string. That
    // string is interpreted by LoginScreen, not here.
    composable(route = AuthDestinations.StudentLogin.route) {
        LoginScreen(
            navigation = authNavigation,
            nextDestination = "POPBACK"
        )
    }

    // Same login UI, reached from the reporting module. The "REPORTING" value lets LoginScreen
    // continue into reporting after login.
    composable(route = ReportingDestinations.LoginScreenDestination.route) {
        LoginScreen(
            navigation = authNavigation,
            nextDestination = "REPORTING"
        )
    }

    // This absolvent login route takes no arguments. The parameterised variant below adds the
    // reset-dialog flag and an optional email.
    composable(route = AuthDestinations.AbsolventLogin.route) {
        AbsolventsLoginScreen(
            navigation = absolventsNavigation,
            onBackEvent = "POPBACK"
        )
    }

    composable(route = AbsolventsDestinations.AbsolventsProfile.route) {
        AbsolventsProfileScreen(
            navigation = absolventsNavigation
        )
    }

    // Registering this instance in absolventsProfileEditHolder is what lets the degrees
    // destination, opened with degrees_edit true, edit the same data.
    composable(route = AbsolventsDestinations.AbsolventsProfileEdit.route) {
        // Create the viewModel and register it in the holder for sharing across navigation steps
        val viewModel: AbsolventsProfileEditViewModel = absolventsProfileEditHolder.createNewSharedViewModel()

        AbsolventsProfileEdit(
            navigation = absolventsNavigation,
            viewModel = viewModel
        )
    }

    // Going back uses the settings router. Because all routers share navController, this pops the
    // same back stack as the absolvent router would.
    composable(route = AbsolventsDestinations.AbsolventsPasswordReset.route) {
        AbsolventsPasswordResetScreen(
            onBackClick = { settingNavigation.navigateBack() }
        )
    }

    composable(route = SettingsDestinations.SettingsAbout.route) {
        AboutScreen(
            navigation = settingNavigation
        )
    }

    composable(route = SettingsDestinations.SettingsSupport.route) {
        SupportScreen(
            navigation = settingNavigation
        )
    }

    composable(route = SettingsDestinations.SettingsLanguage.route) {
        LanguageScreen(navigation = settingNavigation)
    }

    composable(route = SettingsDestinations.SettingsAppearance.route) {
        AppearanceScreen(
            navigation = settingNavigation
        )
    }

    composable(route = SettingsDestinations.SettingNotifications.route) {
        NotificationScreen(
            navigation = settingNavigation
        )
    }

    // profile_type is declared as a string argument and converted to the ProfileTypes enum here.
    composable(
        route = SettingsDestinations.SettingProfile.route,
        arguments = listOf(
            navArgument("profile_type") {
                type = NavType.StringType
            }
        )
    ) {
        // If the argument is missing, STUDENT is used. ProfileTypes.valueOf needs an exact enum
        // constant name: "STUDENT" resolves, while a value with different case throws
        // IllegalArgumentException.
        val profileType = it.arguments?.getString("profile_type") ?: ProfileTypes.STUDENT.name
        ProfileScreen(
            navigation = settingNavigation,
            profileType = ProfileTypes.valueOf(profileType)
        )
    }

    // Shares SettingsMainViewModel with the main settings screen through the parent graph entry,
    // using the same lookup the main destination uses.
    composable(
        route = SettingsDestinations.SettingLoginCrossroad.route,
    ) { backStackEntry ->
        val parentId = backStackEntry.destination.parent?.route
        val sharedVM = parentId?.let {
            hiltViewModel<SettingsMainViewModel>(
                remember(backStackEntry) { navController.getBackStackEntry(it) }
            )
        } ?: hiltViewModel()

        LoginCrossRoadScreen(
            navigation = settingNavigation,
            viewModel = sharedVM
        )
    }

    // Absolvents Signup - Content 1
    composable(route = AbsolventsDestinations.AbsolventsSignup1.route) {
        // Create the viewModel and register it in the holder for sharing across signup steps
        val viewModel: AbsolventsSignUpViewModel = absolventsSignupHolder.createNewSharedViewModel()

        // Content1 opens the signup flow. Its createNewSharedViewModel call fills
        // absolventsSignupHolder, which Content2, Content3 and the degrees screen then read.
        AbsolventsSignUpContent1(
            navigation = absolventsNavigation,
            viewModel = viewModel
        )
    }

    // Absolvents Signup - Content 2
    composable(route = AbsolventsDestinations.AbsolventsSignup2.route) {
        // Retrieve shared viewModel from shared viewModel holder
        val sharedViewModel = absolventsSignupHolder.sharedViewModelReference.get()
            ?: hiltViewModel<AbsolventsSignUpViewModel>()

        // When the holder returns null, for example if this step is reached without Content1,
        // hiltViewModel creates an instance scoped to this entry, and data from earlier steps is
        // not present in it.
        AbsolventsSignUpContent2(
            navigation = absolventsNavigation,
            viewModel = sharedViewModel
        )
    }

    // Absolvents Signup - Content 3
    composable(route = AbsolventsDestinations.AbsolventsSignup3.route) {
        // Retrieve shared viewModel from shared viewModel holder
        val sharedViewModel = absolventsSignupHolder.sharedViewModelReference.get()
            ?: hiltViewModel<AbsolventsSignUpViewModel>()

        // Uses the same holder lookup as Content2, so while the holder returns the instance
        // created by Content1, all three signup steps act on one view model.
        AbsolventsSignUpContent3(
            navigation = absolventsNavigation,
            viewModel = sharedViewModel
        )
    }

    // Absolvents Degrees
    composable(
        route = AbsolventsDestinations.AbsolventsDegrees.route + "/{prenominal}/{degrees_edit}",
        arguments = listOf(
            navArgument("prenominal") {
                // This is the same NavType that is imported at the top of the file; here it is
                // written fully qualified.
                type = androidx.navigation.NavType.BoolType
                defaultValue = true
            },
            navArgument("degrees_edit") {
                type = androidx.navigation.NavType.BoolType
                defaultValue = false
            }
        )
    ) { backStackEntry ->
        val prenominal = backStackEntry.arguments?.getBoolean("prenominal") ?: true
        // If the arguments bundle is null, the fallbacks are prenominal true and degreesEdit true;
        // the latter routes the screen to the profile-edit holder.
        val degreesEdit = backStackEntry.arguments?.getBoolean("degrees_edit") ?: true

        // WHY: Conditionally retrieve the correct shared viewModel based on navigation origin
        // - degrees_edit = true → Came from ProfileEdit, use absolventsProfileEditHolder
        // - degrees_edit = false → Came from Signup flow, use absolventsSignupHolder
        // This prevents crashes when navigating without proper ViewModel initialization
        val viewModel = when {
            // The view model is chosen from degrees_edit. For example, ".../true/true" shows
            // prenominal degrees bound to the profile-edit view model, and ".../false/false"
            // passes arePrenominal false with the signup view model. The when expression's type is
            // the nearest common supertype of the two view model classes, so
            // AbsolventsDegreesScreen must accept both.
            degreesEdit -> {
                // Absolvents profile edit or fallback - use absolventsProfileEditHolder
                absolventsProfileEditHolder.sharedViewModelReference.get()
                    ?: hiltViewModel<AbsolventsProfileEditViewModel>()
            }
            else -> {
                // Signup flow - use absolventsSignupHolder
                absolventsSignupHolder.sharedViewModelReference.get()
                    ?: hiltViewModel<AbsolventsSignUpViewModel>()
            }
        }

        // Going back uses the absolvent router, which returns to whichever screen opened degrees,
        // either ProfileEdit or a signup step.
        AbsolventsDegreesScreen(
            arePrenominal = prenominal,
            viewModel = viewModel,
            onNavigateBack = { absolventsNavigation.navigateBack() }
        )
    }


    composable(
        route = AbsolventsDestinations.AbsolventsLogin.route + "/{show_reset_dialog}?email={email}",
        arguments = listOf(
            navArgument("show_reset_dialog") {
                // show_reset_dialog is a path segment that defaults to false. It lets the login
                // screen open with the password-reset dialog already showing.
                type = androidx.navigation.NavType.BoolType
                defaultValue = false
            },
            navArgument("email") {
                type = androidx.navigation.NavType.StringType
                // email is a query parameter declared nullable, so a route without "?email="
                // yields null rather than failing to match.
                nullable = true
            }
        )
    ) { backStackEntry ->
        val showResetPasswordDialog = backStackEntry.arguments?.getBoolean("show_reset_dialog") ?: false
        // emailFromDeepLink stays null when the query parameter is absent, and
        // AbsolventsLoginScreen receives that null unchanged.
        val emailFromDeepLink = backStackEntry.arguments?.getString("email")

        AbsolventsLoginScreen(
            navigation = absolventsNavigation,
            onBackEvent = "POPBACK",
            showResetPasswordDialog = showResetPasswordDialog,
            emailFromDeepLink = emailFromDeepLink
        )
    }

    // Absolvents Welcome
    composable(
        route = AbsolventsDestinations.AbsolventsWelcome.route + "/{email}",
        arguments = listOf(
            navArgument("email") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val email = backStackEntry.arguments?.getString("email")
        // email comes from the path segment. Home leads to the absolvent profile and start leads
        // back to absolvent login, both through the absolvent router.
        AbsolventsWelcome(
            navigateToHome = { absolventsNavigation.navigateToProfile() },
            navigateToStart = { absolventsNavigation.navigateToLogin() },
            email = email
        )
    }

    composable(
        route = ReportingDestinations.SendReportScreenDestination.route,
        arguments = listOf(
            navArgument("id") {
                // id is an integer argument with default 0. The local fallback below also uses 0,
                // so a missing id and an explicit 0 look the same.
                type = NavType.IntType
                defaultValue = 0
            },
            navArgument("question_id") {
                type = NavType.LongType
                defaultValue = 0L
            }
        )
    ) { backStackEntry ->
        val typeId = backStackEntry.arguments?.getInt("id") ?: 0
        // SendReportScreen receives the type id read from the arguments together with a fixed
        // questionId of -2L.
        SendReportScreen(
            navigation = reportingNavigation,
            id = typeId,
            questionId = -2L
        )
    }

    // Attendance login reuses LoginScreen with "SETTINGS" as the next destination.
    composable(route = SettingsDestinations.AttendanceLogin.route) {
        LoginScreen(
            navigation = authNavigation,
            nextDestination = "SETTINGS"
        )
    }

    // The dashboard settings screen takes only the settings router.
    composable(route = SettingsDestinations.SettingsDashBoard.route){
        DashBoardScreen(
            navigation = settingNavigation
        )
    }

    // The module screen takes only the settings router.
    composable(route = SettingsDestinations.SettingsModules.route){
        ModuleScreen(
            navigation = settingNavigation
        )
    }

    // moduleId is a string argument, and the intro screen is rendered full screen.
    composable(
        route = SettingsDestinations.SettingsModuleIntro.route,
        arguments = listOf(
            navArgument("moduleId") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val moduleId = backStackEntry.arguments?.getString("moduleId") ?: ""
        // If moduleId is missing, the fallback default means ModuleIntroFullScreen always receives
        // a non-null String. Dismissing pops back through the settings router.
        ModuleIntroFullScreen(
            moduleId = moduleId,
            onDismiss = { settingNavigation.navigateBack() },
        )
    }

    // The GDPR screen takes only the settings router.
    composable(route = SettingsDestinations.SettingsGdpr.route){
        GdprScreen(
            navigation = settingNavigation
        )
    }

    // The section key arrives as a string argument and is mapped to a DashboardSection before
    // rendering.
    composable(
        route = SettingsDestinations.SettingsDashBoardSection.route,
        arguments = listOf(navArgument("section") { type = androidx.navigation.NavType.StringType })
    ) { backStackEntry ->
        val sectionKey = backStackEntry.arguments?.getString("section") ?: DashboardSection.HOME.key
        // A missing key falls back to DashboardSection.HOME.key before being passed to fromKey, so
        // fromKey is never called with null.
        val section = DashboardSection.fromKey(sectionKey)

        DashboardSectionScreen(
            section = section,
            navigation = settingNavigation
        )
    }
}



/**
 * Returns a Hilt view model scoped to the parent graph's back stack entry when this destination
 * has a parent, so sibling destinations in the same graph get one instance; with no parent, it is
 * scoped to the current owner. The function is inline and reified so that T reaches hiltViewModel
 * as a concrete type.
 */
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel(
    navController: NavHostController
): T {
    val parentId = this.destination.parent?.route
    return if (parentId != null) {
        // remember(this) performs the parent-entry lookup once per back stack entry instead of on
        // every recomposition.
        val parentEntry = remember(this) { navController.getBackStackEntry(parentId) }
        hiltViewModel(parentEntry)
    } else {
        // With no parent graph there is no wider scope to share, so the view model belongs to the
        // current ViewModelStoreOwner.
        hiltViewModel()
    }
}
