/*
 * Moves between the absolvent screens by building a route string from an AbsolventsDestinations
 * value and passing it to the inherited navController. Arguments are appended as "/" path
 * segments, or as an "?email=" query for the login email. Home, welcome, back-from-login and, on
 * request, login first pop the whole graph. navigateBackWithRefresh instead passes flags to the
 * previous screen's saved state and then pops.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.navigation

import androidx.navigation.NavController
import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsDestinations

class AbsolventsNavigationRouteImpl(navController: NavController): NavigationRouterImpl(navController),
    IAbsolventsNavigationRouter {

        /**
         * With popUpTo on the graph id and inclusive set, home ends up as the only back stack
         * entry, so Back cannot return to earlier screens.
         */
        override fun navigateToHome() {
            navController.navigate(AbsolventsDestinations.AbsolventsHome.route) {
                popUpTo(navController.graph.id) {
                    inclusive = true // Clears the whole back stack
                }
            }
        }

        /**
         * The email is appended unchanged as a path segment, with the same full back stack clear
         * as home.
         */
        override fun navigateToWelcome(email: String) {
            navController.navigate(AbsolventsDestinations.AbsolventsWelcome.route + "/" + email) {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }

        override fun navigateToIntro() {
            navController.navigate(AbsolventsDestinations.AbsolventsIntro.route)
        }

        override fun navigateToProfile() {
            navController.navigate(AbsolventsDestinations.AbsolventsProfile.route)
        }

        override fun navigateToProfileEdit() {
            navController.navigate(AbsolventsDestinations.AbsolventsProfileEdit.route)
        }

        override fun navigateToLogin(deleteBackStack: Boolean, showDialog: Boolean, resetEmail: String?) {
            var route = AbsolventsDestinations.AbsolventsLogin.route + "/" + showDialog

            // A null or empty resetEmail leaves the query off, so the route ends in only "/true"
            // or "/false".
            if(!resetEmail.isNullOrEmpty()) {
                route += "?email=" + resetEmail
            }

            navController.navigate(route) {
                // Without deleteBackStack, login is pushed on top and Back returns to the caller.
                if (deleteBackStack) {
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            }
        }

        override fun navigateToSignup1() {
            navController.navigate(AbsolventsDestinations.AbsolventsSignup1.route)
        }

        override fun navigateToSignup2() {
            navController.navigate(AbsolventsDestinations.AbsolventsSignup2.route)
        }

        override fun navigateToSignup3() {
            navController.navigate(AbsolventsDestinations.AbsolventsSignup3.route)
        }

        override fun navigateToAbsolventCard() {
            navController.navigate(AbsolventsDestinations.AbsolventsCard.route)
        }

        override fun navigateToPasswordReset() {
            navController.navigate(AbsolventsDestinations.AbsolventsPasswordReset.route)
        }

        override fun navigateToAbsolventDetail(email: String) {
            navController.navigate(AbsolventsDestinations.AbsolventDetail.route + "/" + email)
        }

        override fun navigateToAbsolventsList() {
            navController.navigate(AbsolventsDestinations.AbsolventsList.route)
        }

        override fun navigateToAbsolventsSearch() {
            navController.navigate(AbsolventsDestinations.AbsolventsSearch.route)
        }

        /**
         * Leaves for the settings module's main screen and clears the stack, so Back does not
         * reopen login.
         */
        override fun navigateBackFromLogin() {
            navController.navigate(SettingsDestinations.SettingsMain.route) {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }

        /**
         * Both flags are appended in order; for example, arePrenominal = true and edit = false
         * give ".../true/false".
         */
        override fun navigateToDegrees(arePrenominal: Boolean, edit: Boolean) {
            navController.navigate(AbsolventsDestinations.AbsolventsDegrees.route + "/" + arePrenominal + "/" + edit)
        }

        /**
         * Flags go into the previous entry's savedStateHandle before popping, because after
         * popBackStack previousBackStackEntry no longer points to that screen. A null optional
         * flag is not written, so an earlier value under that key stays.
         */
        override fun navigateBackWithRefresh(refresh: Boolean, changesVisible: Boolean?, changeError: Boolean?) {
            navController.previousBackStackEntry?.savedStateHandle?.set("refresh_screen", refresh)
            if (changesVisible != null)
                navController.previousBackStackEntry?.savedStateHandle?.set("changes_visible", changesVisible)
            if (changeError != null)
                navController.previousBackStackEntry?.savedStateHandle?.set("change_error", changeError)

            navController.popBackStack()
        }
}
