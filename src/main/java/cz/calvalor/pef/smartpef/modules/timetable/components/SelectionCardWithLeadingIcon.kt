/*
 * Builds a tappable timetable selection row by wrapping TimetableTextRowLeadingTrailing. It
 * supplies two composable slots, an optional circular leading icon and a label, and passes every
 * other flag, callback, the shape and the value on unchanged. The isError flag both colours the
 * label here and is forwarded to the row.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium

/**
 * text is a string resource ID, not literal text. The default value is resolved through
 * stringResource while composing, so it follows the current locale.
 */
@Composable
fun SelectionCardWithLeadingIcon(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    @DrawableRes leadingIcon: Int? = null,
    isNavigationToOtherScreen: Boolean = true,
    value: String = stringResource(id = R.string.select),
    isTrailingToggleButton: Boolean = false,
    onToggleButtonClick: (Boolean) -> Unit = {},
    isToggleButtonChecked: Boolean = false,
    isError: Boolean = false,
    shape: RoundedCornerShape = RoundedCornerShape(AppDimensions.d12),
    onClick: (() -> Unit)? = null
) {
    // defaultMinSize is chained after the caller's modifier, so the row gets a minimum height of
    // d64 but can grow for larger content. The label uses textAccentDestructive when isError is
    // true. Otherwise it uses Color.Unspecified, so Text falls back to the style's or the
    // surrounding content colour.
    TimetableTextRowLeadingTrailing(modifier = modifier.defaultMinSize(minHeight = AppDimensions.d64),
        leadingComposable = leadingIcon?.run {
            {
                // leadingIcon?.run returns null when no icon is given, so the row receives no
                // leading slot at all. For a non-null ID it returns a lambda that draws a d32
                // circle filled with iconBackground.
                Box(
                    modifier = Modifier
                        .size(AppDimensions.d32)
                        .clip(CircleShape)
                        .background(AppTheme.colors.iconBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is drawn at d16, centred in the circle and tinted
                    // iconAccentPrimary. contentDescription is null, so accessibility services
                    // skip the icon and rely on the label text.
                    Icon(
                        painter = painterResource(id = leadingIcon),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.d16),
                        tint = AppTheme.colors.iconAccentPrimary
                    )
                }
            }
        },
        text = {
            Text(
                text = stringResource(id = text),
                color = if (isError) AppTheme.colors.textAccentDestructive else Color.Unspecified,
                style = AppTheme.typography.body2Medium
            )
        },
        isNavigationToOtherScreen = isNavigationToOtherScreen,
        isTrailingToggleButton = isTrailingToggleButton,
        onToggleButtonClick = onToggleButtonClick,
        isToggleButtonChecked = isToggleButtonChecked,
        onClick = onClick,
        shape = shape,
        isError = isError,
        value = value)
}
