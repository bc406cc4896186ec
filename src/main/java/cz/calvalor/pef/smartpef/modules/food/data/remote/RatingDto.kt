/*
 * Carries a single integer rating value; no range is enforced here.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class RatingDto(
    val rating: Int
)
