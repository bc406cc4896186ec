/*
 * Pairs a meal id with a float rating value and an integer count.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MealRatingCount(
    val count: Int,
    val mealId: Int,
    val rating: Float
)
