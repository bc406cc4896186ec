/*
 * Declares every graduate route in one nested graph named Graphs.ABSOLVENTS, starting wherever the
 * caller says. Screens get the graduates' router, or only the callbacks they need from it. Routes
 * that carry data append path or query placeholders, and each composable reads them back from its
 * entry's arguments with a fallback. View models for multi-screen flows are fetched from an
 * earlier back-stack entry, so that entry must still be on the stack when the later screen opens.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.compose.login.navigation.LoginNextDestination
import cz.calvalor.pef.smartpef.compose.navigation.Graphs
import cz.calvalor.pef.smartpef.modules.absolvents.screens.card.AbsolventVirtualCardScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.degrees.AbsolventsDegreesViewModel
import cz.calvalor.pef.smartpef.modules.absolvents.screens.home.AbsolventsHome
import cz.calvalor.pef.smartpef.modules.absolvents.screens.home.AbsolventsWelcome
import cz.calvalor.pef.smartpef.modules.absolvents.screens.login.AbsolventsLoginScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.onboarding.AbsolventsOnBoardingScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.OtherAbsolventDetailScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.OtherAbsolventsScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.passwordReset.AbsolventsPasswordResetScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.AbsolventsProfileScreen
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit.AbsolventsProfileEdit
import cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit.AbsolventsProfileEditViewModel
import cz.calvalor.pef.smartpef.modules.absolvents.screens.search.AbsolventsSearch
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent1
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent2
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpContent3
import cz.calvalor.pef.smartpef.modules.absolvents.screens.signup.AbsolventsSignUpViewModel

/**
 * The graduates' screens. The path arguments are the ones AbsolventsNavigationRouteImpl appends to
 * the destinations' routes. The sign-up steps and the degrees picker share the view model of the
 * first sign-up step, and the picker opened from the profile edit shares that screen's one.
 */
@Composable
fun AbsolventsNavGraph(
    navController: NavHostController,
    startDestination: String,
    navigation: IAbsolventsNavigationRouter = AbsolventsNavigationRouteImpl(navController)
) {
    // startDestination is a route string chosen by the caller, so it must match one of the routes
    // declared below.
    NavHost(
        navController = navController,
        route = Graphs.ABSOLVENTS,
        startDestination = startDestination
    ) {
        composable(route = AbsolventsDestinations.AbsolventsIntro.route) {
            // navigateToLogin is wrapped in a lambda so it is called with its default arguments;
            // the other two callbacks are plain function references.
            AbsolventsOnBoardingScreen(
                onNavigateBack = navigation::navigateToStart,
                onNavigateToLogin = { navigation.navigateToLogin() },
                onNavigateSignUp = navigation::navigateToSignup1
            )
        }

        // show_reset_dialog is a required path segment and email an optional query parameter. For
        // example, "<login route>/true?email=x" shows the reset dialog and passes x as
        // emailFromDeepLink. Without the query part, email is null.
        composable(
            route = AbsolventsDestinations.AbsolventsLogin.route + "/{show_reset_dialog}?email={email}",
            arguments = listOf(
                navArgument("show_reset_dialog") { type = NavType.BoolType },
                navArgument("email") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        ) {
            // The false fallback applies only when the entry has no arguments bundle; a declared
            // BoolType path segment is otherwise always present.
            AbsolventsLoginScreen(
                navigation = navigation,
                onBackEvent = LoginNextDestination.ABSOLVENTS,
                showResetPasswordDialog = it.arguments?.getBoolean("show_reset_dialog") ?: false,
                emailFromDeepLink = it.arguments?.getString("email")
            )
        }

        composable(route = AbsolventsDestinations.AbsolventsPasswordReset.route) {
            AbsolventsPasswordResetScreen(onBackClick = navigation::navigateBack)
        }

        // hiltViewModel() scopes the sign-up view model to this entry. That makes this entry the
        // owner that the later sign-up steps and the degrees picker look up.
        composable(route = AbsolventsDestinations.AbsolventsSignup1.route) {
            AbsolventsSignUpContent1(navigation = navigation, viewModel = hiltViewModel())
        }

        composable(route = AbsolventsDestinations.AbsolventsSignup2.route) {
            // getBackStackEntry finds the first step's entry, so steps 2 and 3 get the same view
            // model instance and see what was entered earlier. It throws if that entry has been
            // popped. remember(it) does the lookup once per entry instead of on every
            // recomposition.
            val signupEntry = remember(it) { navController.getBackStackEntry(AbsolventsDestinations.AbsolventsSignup1.route) }
            AbsolventsSignUpContent2(navigation = navigation, viewModel = hiltViewModel(signupEntry))
        }

        composable(route = AbsolventsDestinations.AbsolventsSignup3.route) {
            val signupEntry = remember(it) { navController.getBackStackEntry(AbsolventsDestinations.AbsolventsSignup1.route) }
            AbsolventsSignUpContent3(navigation = navigation, viewModel = hiltViewModel(signupEntry))
        }

        // Here the email is a required path segment, so navigation to this route must always
        // include it.
        composable(
            route = AbsolventsDestinations.AbsolventsWelcome.route + "/{email}",
            arguments = listOf(navArgument("email") { type = NavType.StringType })
        ) {
            // The new account is confirmed by email first, so the way on is the login.
            AbsolventsWelcome(
                navigateToHome = { navigation.navigateToLogin(deleteBackStack = true) },
                navigateToStart = navigation::navigateToStart,
                email = it.arguments?.getString("email")
            )
        }

        composable(
            route = AbsolventsDestinations.AbsolventsDegrees.route + "/{prenominal}/{degrees_edit}",
            arguments = listOf(
                navArgument("prenominal") { type = NavType.BoolType },
                navArgument("degrees_edit") { type = NavType.BoolType }
            )
        ) {
            // degrees_edit tells which screen opened the picker: true means the profile edit,
            // false the first sign-up step. The picker writes into that screen's view model, so
            // both view model classes must be usable as AbsolventsDegreesViewModel, as the typed
            // val below requires.
            val degreesEdit = it.arguments?.getBoolean("degrees_edit") ?: false
            val ownerRoute = if (degreesEdit) {
                AbsolventsDestinations.AbsolventsProfileEdit.route
            } else {
                AbsolventsDestinations.AbsolventsSignup1.route
            }
            // Looked up once per entry. The owner route must be on the back stack; for example,
            // opening the picker with degrees_edit = true while no profile edit entry exists
            // throws.
            val ownerEntry = remember(it) { navController.getBackStackEntry(ownerRoute) }
            val viewModel: AbsolventsDegreesViewModel = if (degreesEdit) {
                hiltViewModel<AbsolventsProfileEditViewModel>(ownerEntry)
            } else {
                hiltViewModel<AbsolventsSignUpViewModel>(ownerEntry)
            }
            // prenominal chooses the degrees before the name (true) or after it (false). It falls
            // back to true only when there is no arguments bundle.
            AbsolventsDegreesScreen(
                arePrenominal = it.arguments?.getBoolean("prenominal") ?: true,
                viewModel = viewModel,
                onNavigateBack = navigation::navigateBack
            )
        }

        composable(route = AbsolventsDestinations.AbsolventsHome.route) {
            AbsolventsHome(navigation)
        }

        composable(route = AbsolventsDestinations.AbsolventsCard.route) {
            AbsolventVirtualCardScreen(onBackClick = navigation::navigateBack)
        }

        composable(route = AbsolventsDestinations.AbsolventsProfile.route) {
            AbsolventsProfileScreen(navigation)
        }

        composable(route = AbsolventsDestinations.AbsolventsProfileEdit.route) {
            // Scoped to this entry, which the degrees picker reuses when it is opened with
            // degrees_edit = true.
            AbsolventsProfileEdit(navigation = navigation, viewModel = hiltViewModel())
        }

        composable(route = AbsolventsDestinations.AbsolventsSearch.route) {
            AbsolventsSearch(navigation)
        }

        composable(route = AbsolventsDestinations.AbsolventsList.route) {
            OtherAbsolventsScreen(navigation)
        }

        // The detail is keyed by email, the value that list cards hand to navigateToAbsolvent. A
        // missing arguments bundle gives an empty email.
        composable(
            route = AbsolventsDestinations.AbsolventDetail.route + "/{email}",
            arguments = listOf(navArgument("email") { type = NavType.StringType })
        ) {
            OtherAbsolventDetailScreen(
                email = it.arguments?.getString("email") ?: "",
                onNavigateBack = navigation::navigateBack
            )
        }
    }
}
