/*
 * Lists the base route strings for the food screens; callers append arguments to them as path
 * segments.
 */
package cz.calvalor.pef.smartpef.modules.food.navigation

sealed class FoodDestinations(val route: String) {
    data object FoodListDestination : FoodDestinations(route = "food_list")
    data object FoodDetailDestination : FoodDestinations(route = "food_detail")
    data object FoodSettingsDestination : FoodDestinations(route = "food_settings")
}
