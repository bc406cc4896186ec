/*
 * Describes each bottom-bar tab as a singleton holding its bar label, top-bar title, icon and
 * route, where the route is the string BottomNavGraph registers and navigates by. Each route is
 * the shared prefix plus a suffix, so Home yields "dashboard_home" and Campus yields
 * "dashboard_dashboard_campus".
 */
package cz.calvalor.pef.smartpef.compose.dashboard.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.School
import androidx.compose.ui.graphics.vector.ImageVector
import cz.calvalor.pef.smartpef.R

/**
 * title and topBarTitle are string resource ids, not text, and must be resolved before display.
 * The properties are var, so reassigning route after the graph is built would leave it out of step
 * with the registered route.
 */
sealed class BottomNavigationDestination(
    var title: Int,
    var topBarTitle: Int,
    var icon: ImageVector,
    var route: String
) {

    object Home: BottomNavigationDestination(
        title = R.string.dashboard_nav_bottom_home,
        topBarTitle = R.string.dashboard_nav_top_home,
        icon = Icons.Default.Home,
        route = DashboardNavigationConstants.DASHBOARD_BASE + "home"
    )

    /**
     * Campus, Study and Profile use the same string resource for both titles.
     */
    object Campus: BottomNavigationDestination(
        title = R.string.dashboard_nav_campus,
        topBarTitle = R.string.dashboard_nav_campus,
        icon = Icons.Default.Domain,
        route = DashboardNavigationConstants.DASHBOARD_BASE + "dashboard_campus"
    )

    object Study: BottomNavigationDestination(
        title = R.string.dashboard_nav_study,
        topBarTitle = R.string.dashboard_nav_study,
        icon = Icons.Default.School,
        route = DashboardNavigationConstants.DASHBOARD_BASE + "study"
    )

    object Profile: BottomNavigationDestination(
        title = R.string.dashboard_nav_profile,
        topBarTitle = R.string.dashboard_nav_profile,
        icon = Icons.Default.Person,
        route = DashboardNavigationConstants.DASHBOARD_BASE + "dashboard_profile"
    )
}
