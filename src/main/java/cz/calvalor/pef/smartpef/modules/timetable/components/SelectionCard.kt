/*
 * Draws a labelled selection row by passing every flag, callback, shape and value unchanged to
 * TimetableTextRowLeadingTrailing. It adds only the label resolved from a string resource, its
 * text style and a minimum row height.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

/**
 * text is a resource id, not literal text. value defaults to the localized R.string.select, which
 * is resolved during composition. Toggle checked state comes from the caller.
 */
@Composable
fun SelectionCard(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    isNavigationToOtherScreen: Boolean = true,
    value: String = stringResource(id = R.string.select),
    isTrailingToggleButton: Boolean = false,
    onToggleButtonClick: (isChecked: Boolean) -> Unit = {},
    isToggleButtonChecked: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(Dimensions.d12),
    onClick: () -> Unit = {}
) {
    // defaultMinSize sets only a lower bound of d64, so taller content still grows the row, and it
    // is added after the caller's modifier.
    TimetableTextRowLeadingTrailing(
        modifier = modifier.defaultMinSize(minHeight = Dimensions.d64),
        text = {
            Text(
                text = stringResource(id = text),
                style = AppTheme.typography.body2Medium
            )
        },
        isNavigationToOtherScreen = isNavigationToOtherScreen,
        isTrailingToggleButton = isTrailingToggleButton,
        onToggleButtonClick = onToggleButtonClick,
        isToggleButtonChecked = isToggleButtonChecked,
        shape = shape,
        value = value,
        onClick = onClick,
    )
}
