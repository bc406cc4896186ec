/*
 * Declares the food module's navigation actions on top of the shared router contract.
 */
package cz.calvalor.pef.smartpef.modules.food.navigation

import cz.calvalor.pef.smartpef.compose.navigation.INavigationRouter

interface IFoodNavigationRouter: INavigationRouter{
    fun navigateToSettingScreen()
    /**
     * With the default value, the route is food_list/-1.
     */
    fun navigateToFoodListScreen(canteenId: Int = -1)
    fun navigateToFoodDetailScreen(
        mealId: Int,
        mealPrice: Float,
        navigatedFromWidget: Boolean = false
    )
    fun navigateBackWithRefresh(refresh: Boolean)
}
