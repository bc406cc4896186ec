/*
 * Defines the three fixed tabs of the food settings screen, general, canteens and allergens, each
 * a NewTabItem built only from a string resource title.
 */
package cz.calvalor.pef.smartpef.modules.food.data.local.enums

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object FoodSettingsScreenTabItems {
    val general = NewTabItem(
        title = R.string.food_settings_general,
    )

    val canteens = NewTabItem(
        title = R.string.food_settings_canteens,
    )

    val allergens = NewTabItem(
        title = R.string.food_settings_allergens_title,
    )
}
