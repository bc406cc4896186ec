/*
 * Holds one food category: its icon, two ids and localized attributes keyed by string.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory

import java.util.HashMap

data class FoodCategory(
    val icon: String,
    val id: Int,
    val localizedAttributes: HashMap<String, FoodCategoryLocalizedAttributes>,
    val skmId: Int
)
