/*
 * Renders one page of the dashboard food pager from the tab at pagePosition in the food list
 * state. The picture is optional. The title falls back from a runtime string to a string resource.
 * The open or closed line depends only on the first entry of menuDays.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.food

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuDay
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListUiState

/**
 * One canteen page of the dashboard food pager: the canteen's picture, its name and whether it is
 * open on the first menu day.
 */
@Composable
fun DashboardFoodPagerItem(
    state: FoodListUiState,
    pagePosition: Int,
    menuDays: List<MenuDay>,
) {
    // pagePosition must be a valid index into state.tabs; an out-of-range page throws.
    val tab = state.tabs[pagePosition]
    Column {
        // 0 is not a valid drawable id, so a tab without a picture skips the image instead of
        // passing 0 to painterResource.
        if (tab.canteenImage != 0) {
            Image(
                painter = painterResource(id = tab.canteenImage),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimensions.D100)
            )
        }
        Column(modifier = Modifier.padding(AppDimensions.D12)) {
            // stringTitle wins when set; the title resource is read only when stringTitle is null.
            Text(
                text = tab.stringTitle ?: stringResource(id = tab.title),
                style = AppTheme.typography.subtitle1Medium,
            )
            // An empty menuDays shows no status line, and every day after the first is ignored.
            menuDays.firstOrNull()?.let { day ->
                Text(
                    text = stringResource(id = if (day.isFacilityOpen) R.string.open_now else R.string.closed),
                    style = AppTheme.typography.body2Medium,
                )
            }
        }
    }
}
