/*
 * Holds ready-made composable lambdas for the food list: a tinted settings icon and three
 * placeholder items, each pairing a string resource with an illustration through
 * FoodListPlaceholder. The placeholders are extension lambdas on LazyItemScope, so they match the
 * content type of a lazy list item and can be passed straight to one. Strings are resolved only
 * when composed, so the current locale applies.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.food.screens.list.components.FoodListPlaceholder

internal val settingsIcon: @Composable () -> Unit = @Composable {
    // With contentDescription set to null, accessibility services treat the icon as decorative and
    // skip it.
    Icon(
        painter = painterResource(id = R.drawable.ic_settings),
        contentDescription = null,
        tint = AppTheme.colors.iconAccentPrimary
    )
}
internal val closedCanteenPlaceholder: @Composable LazyItemScope.() -> Unit = {
    FoodListPlaceholder(
        text = stringResource(id = R.string.intro_dashboard_food_secondText),
        imageRes = R.drawable.out_of_hours
    )
}
internal val noMealsTodayPlaceholder: @Composable LazyItemScope.() -> Unit = {
    FoodListPlaceholder(
        text = stringResource(id = R.string.intro_dashboard_no_food_today),
        imageRes = R.drawable.food_empty_canteen
    )
}
/**
 * Of the three placeholders, only this one also passes a description under the main text.
 */
internal val allMealsFilteredPlaceholder: @Composable LazyItemScope.() -> Unit = {
    FoodListPlaceholder(
        text = stringResource(id = R.string.intro_dashboard_no_food_filtered),
        description = stringResource(id = R.string.intro_dashboard_no_food_filtered_desc),
        imageRes = R.drawable.food_empty_meals
    )
}
