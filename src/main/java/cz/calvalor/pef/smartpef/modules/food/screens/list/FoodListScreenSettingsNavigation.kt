/*
 * A no-argument callback that opens the settings screen through the food router.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter

class FoodListScreenSettingsNavigation(private val navigation: IFoodNavigationRouter) : () -> Unit {
    override fun invoke() {
        navigation.navigateToSettingScreen()
    }
}
