/*
 * Holds one user's rating of a meal as an integer, with the meal's average and count and Long
 * created and last-update values.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MealRatingDetail(
    val averageRating: Float,
    val count: Int,
    val created: Long,
    val id: Int,
    val lastUpdate: Long,
    val mealId: Int,
    val rating: Int,
    val userId: String
)
