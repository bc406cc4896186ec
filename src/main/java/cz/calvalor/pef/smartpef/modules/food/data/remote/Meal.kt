/*
 * Holds one meal as received remotely: its allergen ids, image ids, category and localized name
 * attributes keyed by string.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

import java.util.HashMap

data class Meal(
    val allergenIds: List<Int>,
    val category: MealCategory,
    val id: Int,
    val imageIds: List<Int>,
    val localizedAttributes: HashMap<String, MealNameLocalizedAttributesDTO>
)
