/*
 * Resolves fill, disabled fill and text colors for a Material button from optional overrides,
 * theme colors and color resources, then draws a full-width button with a minimum height. The
 * content-lambda overload does all the color resolution. The string-resource overload wraps the
 * text in a Text and forwards everything else to it. Two previews show the filled and outlined
 * variants.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    text: @Composable () -> Unit,
    paddingValues: PaddingValues = PaddingValues(vertical = Dimensions.d16),
    isOutlined: Boolean = false,
    elevation: ButtonElevation? = ButtonDefaults.elevation(defaultElevation = Dimensions.d0),
    isDestructive: Boolean = false,
    buttonColor: Color? = null,
    disabledColor: Color? = null,
    textColor: Color? = null,
    disabledTextColor: Color? = null,
    onClick: () -> Unit
) {
    // isDestructive takes precedence over any buttonColor. Without either, the fill falls back to
    // colorPrimary.
    val finalButtonColor = when {
        isDestructive -> AppTheme.colors.backgroundAccentDestructive
        buttonColor != null -> buttonColor
        else -> colorResource(id = R.color.colorPrimary)
    }

    // Unless the button is destructive or disabledColor is given, the disabled fill is the
    // resolved fill at alpha 0.5. For example, an opaque colorPrimary fill becomes a
    // half-transparent colorPrimary when buttonEnabled is false.
    val finalDisabledColor = when {
        isDestructive -> AppTheme.colors.backgroundSubtleDestructive
        disabledColor != null -> disabledColor
        else -> finalButtonColor.copy(alpha = 0.5f)
    }

    // The disabled text default does not derive from textColor. A caller who sets only textColor
    // still gets half-alpha whiteBackground text when the button is disabled.
    val finalTextColor = textColor ?: colorResource(id = R.color.whiteBackground)
    val finalDisabledTextColor =
        disabledTextColor ?: colorResource(id = R.color.whiteBackground).copy(alpha = 0.5f)

    val buttonShape = RoundedCornerShape(Dimensions.d12)

    // The border color is always colorPrimary, even when buttonColor overrides the fill.
    val border = if (isOutlined) {
        BorderStroke(
            width = Dimensions.d2,
            color = colorResource(id = R.color.colorPrimary)
        )
    } else {
        null
    }

    // Destructive is checked before outlined. A destructive outlined button therefore gets the
    // destructive fill and textAccentWhite content, ignoring textColor, but still keeps the border
    // from above.
    val colors = when {
        isDestructive -> ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.backgroundAccentDestructive,
            contentColor = AppTheme.colors.textAccentWhite,
            disabledBackgroundColor = AppTheme.colors.backgroundSubtleDestructive,
            disabledContentColor = finalDisabledTextColor
        )

        // Outlined buttons use the button color for their content unless a text color is given
        isOutlined -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.appBackground),
            contentColor = textColor ?: finalButtonColor,
            disabledBackgroundColor = finalDisabledColor,
            disabledContentColor = finalDisabledTextColor
        )

        else -> ButtonDefaults.buttonColors(
            backgroundColor = finalButtonColor,
            contentColor = finalTextColor,
            disabledBackgroundColor = finalDisabledColor,
            disabledContentColor = finalDisabledTextColor
        )
    }

    // The caller's modifier is applied first. Padding comes before heightIn, so the Dimensions.d48
    // minimum applies to the button inside the padding, and the padding adds to the total layout
    // height.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .heightIn(min = Dimensions.d48),
        enabled = buttonEnabled,
        elevation = elevation,
        shape = buttonShape,
        border = border,
        colors = colors,
    ) {
        text()
    }
}

/**
 * Takes a string resource instead of composable content. It passes neither elevation nor
 * isDestructive, so those stay at their defaults: zero elevation and non-destructive colors.
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    buttonEnabled: Boolean = true,
    @StringRes text: Int,
    paddingValues: PaddingValues = PaddingValues(vertical = Dimensions.d16),
    isOutlined: Boolean = false,
    buttonColor: Color? = null,
    disabledColor: Color? = null,
    textColor: Color? = null,
    disabledTextColor: Color? = null,
    onClick: () -> Unit
) {
    // Long labels wrap to at most three lines, and the last visible line ends in an ellipsis if
    // the text is cut.
    CustomButton(
        modifier = modifier,
        buttonEnabled = buttonEnabled,
        text = {
            Text(
                text = stringResource(text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = calvalorTypography.button
            )
        },
        paddingValues = paddingValues,
        isOutlined = isOutlined,
        buttonColor = buttonColor,
        disabledColor = disabledColor,
        textColor = textColor,
        disabledTextColor = disabledTextColor,
        onClick = onClick
    )
}

/**
 * Preview of the default filled button with colorPrimary fill and whiteBackground text.
 */
@ComponentPreview
@Composable
fun CustomButtonPreview() {
    CustomButton(text = { Text(text = stringResource(R.string.ok)) }, onClick = {})
}

/**
 * Preview of the outlined variant: appBackground fill, colorPrimary border, and content in the
 * resolved button color.
 */
@ComponentPreview
@Composable
fun CustomButtonPreviewOutlined() {
    CustomButton(text = { Text(text = stringResource(R.string.ok)) }, isOutlined = true, onClick = {})
}
