/*
 * Builds the dashboard as a full-screen Box with the bottom navigation graph and, on top of it, a
 * bottom bar that slides in only while the current route is a top-level one.
 * DashboardScaffoldScreen owns the NavHostController and a remembered selected-destination state
 * and passes both to BottomBar. BottomBar renders one item per destination through AddItem.
 * Whether an item is selected comes from the navigation hierarchy; the remembered state is only
 * written on click.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cz.calvalor.pef.smartpef.compose.dashboard.navigation.BottomNavGraph
import cz.calvalor.pef.smartpef.compose.dashboard.navigation.BottomNavigationDestination
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.settings.navigation.SettingsDestinations

@Composable
fun DashboardScaffoldScreen(
) {
    val navController = rememberNavController()
    // Starts at Home and is written by item clicks; nothing in this file reads it to decide
    // selection or visibility.
    var selectedNavigationDestination: MutableState<BottomNavigationDestination> = remember {
        mutableStateOf(BottomNavigationDestination.Home)
    }


    // The delegated state makes this composable recompose on every navigation change, so the
    // visibility check below is recomputed for each new destination.
    val currentNavBackStackEntry : NavBackStackEntry? by
        navController.currentBackStackEntryAsState()

    val currentDestination = currentNavBackStackEntry?.destination

    // Bar visibility depends on this list, not on the items BottomBar shows; any route missing
    // from it hides the bar.
    val bottomBarList = listOf(
        BottomNavigationDestination.Home.route,
        BottomNavigationDestination.Study.route,
        BottomNavigationDestination.Campus.route,
        SettingsDestinations.SettingsMain.route
    )

    // Before the graph has a back stack entry the route is null, so the bar starts hidden until a
    // listed route becomes current.
    val isBottomBarVisible = bottomBarList.contains(currentDestination?.route)
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so the bar, aligned to the bottom of the same Box, overlays the graph's
        // content instead of reserving space.
        BottomNavGraph(
            navController = navController, // Navigation controller
            startDestination = BottomNavigationDestination.Home.route // Start destination
        )
        // Bottom Navigation Bar
        AnimatedVisibility(
            //IMPORTANT, we want to show this bottom bar only on top levels
            visible = isBottomBarVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(
                initialOffsetY = { it } // Slide in from the bottom
            ),
            exit = slideOutVertically(
                targetOffsetY = { it } // Slide out to the bottom
            )

        ) {
            // Passes the same controller, so the bar and the graph share one back stack.
            BottomBar(
                navController,
                selectedNavigationDestination
            )
        }
    }
}

@Composable
private fun BottomBar(
    navController: NavHostController,
    selectedNavigationDestination: MutableState<BottomNavigationDestination>
) {

    // The list order is the left-to-right order of the items.
    val navigationScreens = listOf(
        BottomNavigationDestination.Home,
        BottomNavigationDestination.Study,
        BottomNavigationDestination.Campus,
        BottomNavigationDestination.Profile,
    )

    // BottomBar observes the back stack on its own, so its items recompose on navigation
    // independently of the parent.
    val navBackStackEntry: NavBackStackEntry? by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    // Create the bottom navigation bar
    NavigationBar(
        modifier = Modifier.shadow(elevation = AppDimensions.d8),
        containerColor = AppTheme.colors.backgroundDefault,
        tonalElevation = AppDimensions.d8
    ) {
        navigationScreens.forEach {
            AddItem(
                destination = it,
                currentsDestination = currentDestination,
                navController,
                selectedNavigationDestination
            )
        }
    }
}

@Composable
private fun RowScope.AddItem(
    destination: BottomNavigationDestination,
    currentsDestination: NavDestination?,
    navController: NavHostController,
    selectedNavigationDestination: MutableState<BottomNavigationDestination>
) {
    // Walking the whole hierarchy also marks a tab selected when the current destination sits
    // inside a nested graph whose route equals the tab's route; a null destination gives false.
    val selected = currentsDestination?.hierarchy?.any {
        it.route == destination.route
    } ?:
    false

    NavigationBarItem(
        selected = selected,
        onClick = {
            selectedNavigationDestination.value = destination

            if (!selected) {
                // Tapping the already selected tab skips navigation and only updates the
                // remembered state.
                navController.navigate(destination.route) {
                    navController.graph.findStartDestination().id.let {
                        // Popping to the graph's start destination keeps the back stack from
                        // growing with each tab switch, and saveState keeps the popped tabs'
                        // state.
                        popUpTo(it) {
                            saveState = true
                        }
                    }
                    // Prevents a second copy of the destination on top when it is already current.
                    launchSingleTop = true
                    // Restores the state saved by the popUpTo above when a tab is revisited.
                    restoreState = true
                }
            }
        },
        icon = {
            Icon(
                imageVector = destination.icon,
                contentDescription = null,
                modifier = Modifier.size(26.dp)
            )
        },
        label = {
            Text(
                text = stringResource(id = destination.title),
            )
        },
        alwaysShowLabel = true,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = AppTheme.colors.iconAccentPrimary,
            selectedTextColor = AppTheme.colors.iconAccentPrimary,
            indicatorColor = AppTheme.colors.backgroundDefault,
            unselectedIconColor = AppTheme.colors.iconDefault,
            unselectedTextColor = AppTheme.colors.iconDefault
        )
    )
}
