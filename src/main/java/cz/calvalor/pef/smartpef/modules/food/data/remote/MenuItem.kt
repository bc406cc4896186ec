/*
 * Holds one menu entry: a meal, whether it is available, its rating, and a price that may be null.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MenuItem(
    val available: Boolean,
    val meal: Meal,
    val price: MealPrice?,
    val rating: MealRating
)
