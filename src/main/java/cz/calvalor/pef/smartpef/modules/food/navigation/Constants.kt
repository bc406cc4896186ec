/*
 * Holds string keys that name the arguments passed between food screens during navigation.
 */
package cz.calvalor.pef.smartpef.modules.food.navigation

object Constants {
    const val CANTEEN_ID = "canteen_id"
    const val ID = "food_meal_id"
    const val MEAL_PRICE = "food_meal_price"
    const val NAVIGATED_FROM_WIDGET = "navigated_from_widget"
}
