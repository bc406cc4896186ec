/*
 * Lists the canteen tabs of the food list as a sealed set of singleton objects, each with its
 * TabItem titles, a numeric canteen id and a header drawable. Every object sets title to 0 and
 * gives its name through stringTitle. The two list getters are members, so any instance reaches
 * them, and each access builds a new list.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabItem

sealed class FoodListTabItems(
    override var title: Int,
    override var stringTitle: String?,
    val canteenId: Int,
    val canteenImage: Int = 0
) : TabItem {

    data object CanteenO : FoodListTabItems(title = 0, stringTitle = "Canteen O", canteenId = 40, canteenImage = R.drawable.court_o)
    data object Pizzeria : FoodListTabItems(title = 0, stringTitle = "Pizzeria", canteenId = 41, canteenImage = R.drawable.court_pizzerie)

    data object CanteenX : FoodListTabItems(title = 0, stringTitle = "Canteen X", canteenId = 39, canteenImage = R.drawable.court_x)
    data object CanteenTAK : FoodListTabItems(title = 0, stringTitle = "Canteen TAK", canteenId = 45, canteenImage = R.drawable.court_tak)
    data object CanteenJAK : FoodListTabItems(title = 0, stringTitle = "Canteen JAK", canteenId = 43, canteenImage = R.drawable.court_jak)
    data object CanteenKA : FoodListTabItems(title = 0, stringTitle = "Canteen KA", canteenId = 44, canteenImage = R.drawable.court_akademie)


    /**
     * The order differs from declaration order, starting with CanteenX and ending with Pizzeria.
     */
    val allCanteens: List<FoodListTabItems> get() {
        return listOf(CanteenX, CanteenO, CanteenJAK, CanteenKA, CanteenTAK, Pizzeria)
    }
    /**
     * A three-tab subset of allCanteens in its own order, with Pizzeria second.
     */
    val defaultCanteens: List<FoodListTabItems> get() {
        return listOf(CanteenX, Pizzeria, CanteenKA)
    }
}
