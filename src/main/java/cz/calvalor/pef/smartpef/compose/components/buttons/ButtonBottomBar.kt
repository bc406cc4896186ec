/*
 * Renders a full-width bottom bar holding one action button, plus two previews of it.
 * ButtonBottomBar wraps CustomButton in a rectangular Card whose background and elevation come
 * from parameters. It builds the button content from an optional icon and a label. The enabled
 * flag drives both the button and the label color, and isDestructive decides which colors reach
 * CustomButton.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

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
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * leadingIcon is a drawable resource id. The defaults are read from composition (stringResource,
 * colorResource, AppTheme), so they resolve on each call.
 */
@Composable
fun ButtonBottomBar(
    onClick: () -> Unit,
    buttonText: String = stringResource(R.string.warnings_save).uppercase(),
    buttonEnabled: Boolean,
    backgroundColor: Color = colorResource(id = R.color.prefferences_next_row_background),
    isDestructive: Boolean = false,
    leadingIcon: Int? = null,
    buttonElevation: Dp = AppDimensions.d4,
    buttonColor: Color = AppTheme.colors.backgroundAccentPrimary,
    disabledColor: Color = AppTheme.colors.backgroundAccentPrimary,
    disabledTextColor: Color = calvalorTypography.button.color
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        backgroundColor = backgroundColor,
        elevation = buttonElevation,
    ) {
        // The label wraps to at most three lines, then ellipsizes. Its color is the typography
        // button color when enabled and disabledTextColor only when disabled, so with every
        // default both states show the same text color. When isDestructive is true, both
        // buttonColor and disabledColor reach CustomButton as null. Otherwise both given colors
        // pass through unchanged.
        CustomButton(
            modifier = Modifier
                .padding(horizontal = AppDimensions.d16),
            enabled = buttonEnabled,
            content = {
                if (leadingIcon != null) {
                    // The icon has no content description and keeps the same white tint whether or
                    // not the button is enabled.
                    Icon(
                        painterResource(id = leadingIcon),
                        contentDescription = null,
                        tint = AppTheme.colors.iconAccentWhite
                    )
                }
                Text(
                    modifier = Modifier.padding(AppDimensions.d8),
                    text = buttonText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = calvalorTypography.button.copy(
                        color = if (buttonEnabled) calvalorTypography.button.color
                        else disabledTextColor
                    )
                )
            },
            buttonColor = if(isDestructive) null else buttonColor,
            disabledColor = if(isDestructive.not()) disabledColor else null,
            onClick = onClick,
        )

    }
}

/**
 * Shows the disabled state with all default colors.
 */
@ComponentPreview
@Composable
fun ButtonBottomBarDisabledPreview() {
    ButtonBottomBar (
        onClick = {},
        buttonText = "ULOŽIT",
        buttonEnabled = false
    )
}

/**
 * Shows an enabled destructive button, which passes null colors to CustomButton.
 */
@ComponentPreview
@Composable
fun ButtonBottomBarDestructivePreview() {
    ButtonBottomBar (
        onClick = {},
        buttonText = "SMAZAT",
        buttonEnabled = true,
        isDestructive = true
    )
}
