/*
 * Holds one immutable snapshot of the food settings screen: load and error flags, its three tabs,
 * the stored settings and the fetched allergen, facility and category lists.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.settings

import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.modules.food.data.local.FoodSettingsDatastoreObject
import cz.calvalor.pef.smartpef.modules.food.data.local.enums.FoodSettingsScreenTabItems
import cz.calvalor.pef.smartpef.modules.food.data.remote.allergen.AllergenDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.facilities.FacilityDto
import cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory.FoodCategory

/**
 * Starts in loading with null stored settings and empty lists, so readers must handle null until
 * data arrives; as a data class it changes through copy, and flipping toggleUpdate makes an
 * unequal state.
 */
data class SettingsUiState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val tabs: List<NewTabItem> = listOf(
        FoodSettingsScreenTabItems.general,
        FoodSettingsScreenTabItems.canteens,
        FoodSettingsScreenTabItems.allergens
    ),
    val foodSettingsDatastoreState: FoodSettingsDatastoreObject? = null,
    val toggleUpdate: Boolean = false,
    val allergens: List<AllergenDto> = listOf(),
    val facilities: List<FacilityDto> = listOf(),
    val foodCategories: List<FoodCategory> = listOf(),
    val refreshFoodList: Boolean = false,
)
