/*
 * Summarises a meal's rating as a float average and the number of ratings.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MealRating(
    val average: Float,
    val ratingCount: Int
)
