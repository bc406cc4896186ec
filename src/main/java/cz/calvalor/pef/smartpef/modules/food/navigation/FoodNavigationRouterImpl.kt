/*
 * Turns food navigation requests into NavController route strings, adding each argument as a path
 * segment after a slash.
 */
package cz.calvalor.pef.smartpef.modules.food.navigation

import androidx.navigation.NavController

import cz.calvalor.pef.smartpef.compose.navigation.NavigationRouterImpl

class FoodNavigationRouterImpl(navController: NavController) :
    NavigationRouterImpl(navController = navController), IFoodNavigationRouter {
    override fun navigateToSettingScreen() {
        navController.navigate(FoodDestinations.FoodSettingsDestination.route)
    }

    override fun navigateToFoodListScreen(canteenId: Int) {
        navController.navigate("${FoodDestinations.FoodListDestination.route}/${canteenId}")
    }

    override fun navigateToFoodDetailScreen(
        mealId: Int,
        mealPrice: Float,
        navigatedFromWidget: Boolean
    ) {
        // For example, meal 12, price 45.5 and a widget launch give the route
        // food_detail/12/45.5/true.
        navController.navigate("${FoodDestinations.FoodDetailDestination.route}/${mealId}/${mealPrice}/${navigatedFromWidget}")
    }

    override fun navigateBackWithRefresh(refresh: Boolean) {
        // Stores the flag as refresh_screen in the previous entry's saved state before popping, so
        // that screen can read it on return. If there is no previous entry, nothing is stored.
        navController.previousBackStackEntry?.savedStateHandle?.set("refresh_screen", refresh)
        navController.popBackStack()
    }
}
