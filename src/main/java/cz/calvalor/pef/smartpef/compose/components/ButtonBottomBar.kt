/*
 * Draws a full-width, flat-edged bar that holds a single button, intended for the bottom of a
 * screen. The outer Card supplies the bar's background and elevation. Inside it, CustomButton
 * receives the click handler, the enabled and destructive flags, and a content slot made of an
 * optional icon followed by the label.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * All defaults are resolved during composition from string, color and theme resources. The default
 * label is the uppercased save string. disabledTextColor only takes effect while buttonEnabled is
 * false; otherwise the button typography color is used.
 */
@Composable
fun ButtonBottomBar(
    onClick: () -> Unit,
    buttonText: String = stringResource(R.string.warnings_save).uppercase(),
    buttonEnabled: Boolean = true,
    backgroundColor: Color = colorResource(R.color.prefferences_next_row_background),
    isDestructive: Boolean = false,
    @DrawableRes leadingIcon: Int? = null,
    buttonElevation: Dp = Dimensions.D4,
    buttonColor: Color = AppTheme.colors.backgroundAccentPrimary,
    disabledColor: Color = AppTheme.colors.backgroundAccentPrimary,
    disabledTextColor: Color = calvalorTypography.button.color
) {
    // fillMaxWidth with RectangleShape makes the bar run edge to edge with square corners, so only
    // backgroundColor and buttonElevation distinguish it from the content above.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RectangleShape,
        backgroundColor = backgroundColor,
        elevation = buttonElevation
    ) {
        // buttonColor and disabledColor are forwarded only when isDestructive is false; a
        // destructive button receives null for both container colors instead.
        CustomButton(
            modifier = Modifier
                .padding(horizontal = Dimensions.D16),
            isEnabled = buttonEnabled,
            isDestructive = isDestructive,
            containerColor = if (isDestructive) null else buttonColor,
            disabledContainerColor = if (isDestructive) null else disabledColor,
            onClick = onClick,
            content = {
                if (leadingIcon != null){
                    // The icon is decorative (null contentDescription), and its tint stays the
                    // same whether or not the button is enabled, unlike the label's color.
                    Icon(
                        painterResource(leadingIcon),
                        contentDescription = null,
                        tint = AppTheme.colors.iconAccentWhite
                    )
                }
                val textStyle = calvalorTypography.button.copy(
                    color = if (buttonEnabled) calvalorTypography.button.color else disabledTextColor
                )
                Text(
                    buttonText,
                    modifier = Modifier.padding(Dimensions.D8),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 3,
                    style = textStyle
                )
            }
        )
    }
}
