/*
 * Draws one Material 3 tab. The parent holds which tab is selected, and each tab compares that
 * shared index with its own. When tapped, it reports its own index back through onClick.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.captionBold

@Composable
fun TimetableTab(
    selectedTab: Int,
    tabInt: Int,
    onClick: (Int) -> Unit,
    @StringRes text: Int
) {
    // Plain int equality decides the highlight: for example, selectedTab 1 highlights only the tab
    // created with tabInt 1.
    val isSelected = selectedTab == tabInt
    val selectedColor = AppTheme.colors.textAccentPositive
    val unselectedColor = AppTheme.colors.textNormal
    Tab(
        selected = isSelected,
        onClick = { onClick(tabInt) },
        selectedContentColor = selectedColor,
        unselectedContentColor = unselectedColor
    ) {
        Text(
            text = stringResource(id = text),
            style = AppTheme.typography.captionBold,
            modifier = Modifier.padding(
                vertical = AppDimensions.d12
            )
        )
    }
}
