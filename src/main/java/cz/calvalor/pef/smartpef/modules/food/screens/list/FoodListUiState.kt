/*
 * Holds immutable food list screen state; menus are keyed by Int and selections kept as Int id
 * lists.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import cz.calvalor.pef.smartpef.modules.food.data.local.enums.PersonTypes
import cz.calvalor.pef.smartpef.modules.food.data.remote.WeeklyMenu

/**
 * Defaults describe the first load: loading, no error, nothing selected, Student person type.
 */
data class FoodListUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val tabs: List<FoodListTabItems> = emptyList(),
    val weeklyMenuByCanteen: Map<Int, WeeklyMenu> = emptyMap(),
    val selectedPersonTypeId: Int = PersonTypes.Student.id,
    val selectedFoodCategories: List<Int> = emptyList(),
    val selectedAllergens: List<Int> = emptyList(),
    val favoriteFoods: List<Int> = emptyList()
)
