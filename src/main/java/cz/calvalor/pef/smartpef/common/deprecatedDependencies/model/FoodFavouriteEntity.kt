/*
 * Holds a per-meal favourite flag and a rating, which default to false and 0.
 */
package cz.calvalor.pef.smartpef.common.deprecatedDependencies.model

data class FoodFavouriteEntity(
    var id: Long? = null,
    var mealID: String? = null,
    var favourite: Boolean? = false,
    var rating: Int? = 0,
)
