package cz.calvalor.pef.smartpef.modules.food.screens.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.food.data.remote.MenuDay

/**
 * The sticky header over one day of the menu: its weekday and date, e.g. "Monday 9. 5.", on the
 * page background so the meals scroll under it.
 */
@Composable
fun FoodListDay(day: MenuDay) {
    Text(
        text = KotlinDateAndTimeUtils.getDayOfWeek(day.date) + " " + KotlinDateAndTimeUtils.getDate(day.date),
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundDefault)
            .padding(vertical = AppDimensions.d8),
        style = AppTheme.typography.subtitle1Medium.copy(color = AppTheme.colors.textPrimary)
    )
}
