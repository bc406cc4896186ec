package cz.calvalor.pef.smartpef.compose.navigation

import android.app.Activity
import androidx.navigation.NavController

open class NavigationRouterImpl(val navController: NavController) : INavigationRouter {
    override val navigationController: NavController
        get() = navController

    /**
     * Hides the keyboard first. The casts assume the controller's context is an Activity.
     */
    override fun navigateBack() {
        (navController.context as Activity).hideKeyboard()
        // popBackStack would also pop the start screen and leave an empty host, so with nothing
        // under the current screen the activity is finished instead.
        if (navController.previousBackStackEntry == null || !navController.popBackStack()) {
            (navController.context as Activity).finish()
        }
    }

    override fun navigateToStart() {
        (navController.context as Activity).hideKeyboard()
        (navController.context as Activity).finish()
    }
}
