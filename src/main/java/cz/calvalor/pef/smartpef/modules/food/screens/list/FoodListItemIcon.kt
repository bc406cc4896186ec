/*
 * Draws a tinted category icon for one menu item. The class holds the item, and its composable
 * invoke looks up the drawable resource through FoodCategoryUtils, keyed by the meal category's
 * skmId.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuItem
import cz.calvalor.pef.smartpef.modules.food.utils.FoodCategoryUtils

class FoodListItemIcon(private val menuItem: MenuItem) {
    @Composable
    operator fun invoke() {
        // The null description keeps the icon out of accessibility announcements. Padding comes
        // before size, so d18 sets the image size inside the d8 padding, and the tint recolors the
        // drawable.
        Image(
            painter = painterResource(FoodCategoryUtils.getIconForCategory(menuItem.meal.category.skmId)),
            contentDescription = null,
            modifier = Modifier
                .padding(AppDimensions.d8)
                .size(AppDimensions.d18),
            colorFilter = ColorFilter.tint(AppTheme.colors.iconAccentWarning),
        )
    }
}
