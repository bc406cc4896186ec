/*
 * Holds a meal category as an id plus localized name attributes keyed by string.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

import java.util.HashMap

data class MealCategory(
    val skmId: Int,
    val localizedAttributes: HashMap<String, MealNameLocalizedAttributesDTO>
)
