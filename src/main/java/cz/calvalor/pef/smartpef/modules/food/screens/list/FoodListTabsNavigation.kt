/*
 * A callback that passes an id and a rating unchanged to the router to open the food detail
 * screen.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import cz.calvalor.pef.smartpef.modules.food.navigation.IFoodNavigationRouter

class FoodListTabsNavigation(private val router: IFoodNavigationRouter) : (Int, Float) -> Unit {
    override fun invoke(id: Int, rating: Float) {
        router.navigateToFoodDetailScreen(id, rating)
    }
}
