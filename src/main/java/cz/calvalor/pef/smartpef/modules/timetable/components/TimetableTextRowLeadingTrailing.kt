/*
 * Draws one full-width card row with optional leading content, caller-supplied text, an optional
 * right-aligned value, and a trailing area that shows either a Switch or a trailing composable.
 * The row is split into two weighted columns: the content side takes 18 of 20 parts of the width
 * and the trailing side takes 2. The isError flag is read in several places, turning the border,
 * the value text and the default icon tint to error colours together.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.body2Normal
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The default trailingComposable reads isNavigationToOtherScreen and isError: when navigating it
 * draws a 16dp right-arrow, otherwise a 24dp unfold icon.
 */
@Composable
fun TimetableTextRowLeadingTrailing(
    modifier: Modifier = Modifier,
    leadingComposable: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
    isNavigationToOtherScreen: Boolean = true,
    isTrailingToggleButton: Boolean = false,
    onToggleButtonClick: (Boolean) -> Unit = {},
    isToggleButtonChecked: Boolean = false,
    onClick: (() -> Unit)? = null,
    shape: RoundedCornerShape = RoundedCornerShape(AppDimensions.d12),
    elevation: Dp = AppDimensions.d0,
    isError: Boolean = false,
    value: String = "",
    cardBackground: Int = R.color.cardBackground,
    trailingComposable: (@Composable () -> Unit)? = {
        Icon(
            painter = painterResource(id = if(isNavigationToOtherScreen) R.drawable.ic_arrow_right else R.drawable.ic_unfold),
            contentDescription = "",
            modifier = Modifier.size(if(isNavigationToOtherScreen) AppDimensions.d16 else AppDimensions.d24),
            tint = if(isError) AppTheme.colors.iconAccentDestructive else AppTheme.colors.iconDefault
        )
    },
) {
    // cardBackground is a colour resource id, not a colour, and is resolved here.
    val backgroundColor = colorResource(id = cardBackground)

    CustomCard(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = shape,
        containerColor = backgroundColor,
        border = if (isError) {
            // In error state a 1dp border in the login error colour is drawn.
            BorderStroke(AppDimensions.d1, color = colorResource(R.color.login_error))
        } else {
            // Outside error state the border has zero width and a transparent colour, so nothing
            // visible is drawn.
            BorderStroke(AppDimensions.d0, Color.Transparent)
        },
        elevation = elevation,
    ) {
        Row(
            modifier = Modifier
                .padding(AppDimensions.d16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Leading + text
            Row(
                modifier = Modifier.weight(18f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The leading content and its 16dp gap only appear when leadingComposable is
                // non-null.
                leadingComposable?.let {
                    leadingComposable()
                    Spacer(modifier = Modifier.width(AppDimensions.d16))
                }
                text()
                // The value text depends on the trailing slot. If the caller passes null for
                // trailingComposable, or the row uses a toggle, value is not shown even when it is
                // non-empty.
                if (trailingComposable != null && !isTrailingToggleButton) {
                    Spacer(modifier = Modifier.width(AppDimensions.d12))
                    // This weighted spacer takes the space left inside the content column and
                    // pushes the value text to its right edge. The fixed 12dp spacer before it
                    // keeps a minimum gap after text.
                    Spacer(modifier = Modifier.weight(1f))
                    // The value is limited to one line and ends with an ellipsis when it
                    // overflows.
                    Text(
                        text = value,
                        color = if (isError) AppTheme.colors.textAccentDestructive else Color.Unspecified,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CalvalorTypography.body2Normal
                    )
                }
            }

            // Trailing
            Row(
                modifier = Modifier.weight(2f, fill = true),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The trailing column always starts with a 16dp gap, in both the toggle and
                // non-toggle cases.
                Spacer(modifier = Modifier.width(AppDimensions.d16))
                if (isTrailingToggleButton){
                    // The Switch's checked state comes only from isToggleButtonChecked, so
                    // onToggleButtonClick must update it for the switch to change.
                    Switch(
                        checked = isToggleButtonChecked,
                        onCheckedChange = onToggleButtonClick,
                        modifier = Modifier.padding(end = AppDimensions.d14),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AppTheme.colors.iconAccentPrimary,
                            checkedTrackColor = colorResource(id = R.color.switch_button_track),
                            uncheckedThumbColor = AppTheme.colors.iconAccentWhite,
                            uncheckedTrackColor = AppTheme.colors.backgroundContainer
                        )
                    )
                } else {
                    // When the row is not a toggle and trailingComposable is null, the trailing
                    // column holds only the spacer.
                    trailingComposable?.let { trailingComposable() }
                }
            }
        }
    }
}
