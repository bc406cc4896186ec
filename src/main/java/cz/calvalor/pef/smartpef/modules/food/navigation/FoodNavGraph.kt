/*
 * Sets up the food NavHost with three routes. The list and detail route patterns are built here
 * from the base route plus placeholders, while the settings route is used as given. When the start
 * destination is the list, the pattern itself is passed as the start, so the canteen argument
 * takes its default. Every screen receives the same navigation router.
 */
package cz.calvalor.pef.smartpef.modules.food.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import cz.calvalor.pef.smartpef.modules.food.screens.detail.FoodDetailScreen
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListScreen
import cz.calvalor.pef.smartpef.modules.food.screens.settings.SettingsScreen

/**
 * The food module: the weekly menu list (food_list/{canteen_id}, -1 for no chosen canteen), the
 * meal detail (food_detail/{id}/{price}/{fromWidget}) and the food settings, with the routes
 * FoodNavigationRouterImpl builds.
 */
@Composable
fun FoodNavGraph(
    navController: NavHostController,
    startDestination: FoodDestinations,
    navigation: IFoodNavigationRouter = FoodNavigationRouterImpl(navController)
) {
    val listRoute = "${FoodDestinations.FoodListDestination.route}/{${Constants.CANTEEN_ID}}"
    val detailRoute = "${FoodDestinations.FoodDetailDestination.route}/{${Constants.ID}}/" +
            "{${Constants.MEAL_PRICE}}/{${Constants.NAVIGATED_FROM_WIDGET}}"

    NavHost(
        navController = navController,
        startDestination = if (startDestination == FoodDestinations.FoodListDestination) listRoute
        else startDestination.route
    ) {
        composable(
            route = listRoute,
            arguments = listOf(navArgument(Constants.CANTEEN_ID) {
                type = NavType.IntType
                // The default lets the start route, whose path still holds the placeholder,
                // resolve without a real canteen id.
                defaultValue = -1
            })
        ) {
            FoodListScreen(
                navigation = navigation,
                navigationCanteenId = it.arguments?.getInt(Constants.CANTEEN_ID) ?: -1
            )
        }

        composable(
            route = detailRoute,
            arguments = listOf(
                navArgument(Constants.ID) { type = NavType.IntType },
                navArgument(Constants.MEAL_PRICE) { type = NavType.FloatType },
                navArgument(Constants.NAVIGATED_FROM_WIDGET) { type = NavType.BoolType }
            )
        ) {
            // The id is declared as Int and widened to Long for the screen. Missing arguments fall
            // back to 0, 0f and false.
            FoodDetailScreen(
                navigation = navigation,
                foodId = (it.arguments?.getInt(Constants.ID) ?: 0).toLong(),
                mealPrice = it.arguments?.getFloat(Constants.MEAL_PRICE) ?: 0f,
                navigatedFromWidget = it.arguments?.getBoolean(Constants.NAVIGATED_FROM_WIDGET) ?: false
            )
        }

        // Settings takes no arguments, so its bare route serves both here and as a start
        // destination.
        composable(route = FoodDestinations.FoodSettingsDestination.route) {
            SettingsScreen(navigation = navigation)
        }
    }
}
