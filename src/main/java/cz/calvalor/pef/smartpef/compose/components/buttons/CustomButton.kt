/*
 * Builds a full-width Material button from app color resources, in either a filled or an outlined
 * style. The slot-based overload resolves colors, adds a border only when outlined, and hands
 * everything to Material's Button. The string-resource overload wraps a localized Text in the
 * button typography and delegates to the slot-based one. Two previews render each style.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
    contentPadding: PaddingValues = PaddingValues(vertical = AppDimensions.d16),
    isOutlined: Boolean = false,
    elevation: ButtonElevation? = ButtonDefaults.elevation(
        defaultElevation = AppDimensions.d0
    ),
    buttonColor: Color? = null,
    disabledColor: Color? = null,
    shape: Shape = RoundedCornerShape(AppDimensions.d12),
    onClick: () -> Unit
) {
    val localButtonColor = buttonColor ?: colorResource(id = R.color.colorPrimary)
    // When both colors are omitted, the disabled background becomes colorPrimary at half alpha.
    val localDisabledColor = disabledColor ?: localButtonColor.copy(alpha = 0.5f)

    // The border always uses colorPrimary rather than buttonColor. An outlined button with a
    // custom buttonColor therefore gets a primary border around custom-colored content.
    val border = if (isOutlined) {
        BorderStroke(AppDimensions.d2, colorResource(id = R.color.colorPrimary))
    } else {
        null
    }

    // In both styles the disabled content color is whiteBackground at half alpha, whatever
    // buttonColor is.
    val colors = if (isOutlined) {
        ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.appBackground),
            contentColor = localButtonColor,
            disabledBackgroundColor = localDisabledColor,
            disabledContentColor = colorResource(id = R.color.whiteBackground).copy(alpha = 0.5f)
        )
    } else {
        ButtonDefaults.buttonColors(
            backgroundColor = localButtonColor,
            contentColor = colorResource(id = R.color.whiteBackground),
            disabledBackgroundColor = localDisabledColor,
            disabledContentColor = colorResource(id = R.color.whiteBackground).copy(alpha = 0.5f)
        )
    }

    // contentPadding is applied through the modifier, not Button's own contentPadding parameter.
    // This adds space outside the full-width button rather than inside it. The minimum height of
    // d48 applies after that padding.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .heightIn(min = AppDimensions.d48),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        content = {
            content()
        }
    )
}

@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes text: Int,
    contentPadding: PaddingValues = PaddingValues(vertical = AppDimensions.d16),
    isOutlined: Boolean = false,
    onClick: () -> Unit
) {
    // This overload exposes no elevation, color or shape parameters, so those keep the defaults of
    // the slot-based overload.
    CustomButton(
        modifier = modifier,
        enabled = enabled,
        content = {
            Text(text = stringResource(id = text), style = calvalorTypography.button)
        },
        contentPadding = contentPadding,
        isOutlined = isOutlined,
        onClick = onClick
    )
}

@ComponentPreview
@Composable
fun CustomButtonPreview() {
    CustomButton(content = {
        Text(text = "Button")
    }, onClick = {})
}

/**
 * Renders the outlined style, with appBackground behind colorPrimary content and border.
 */
@ComponentPreview
@Composable
fun CustomButtonPreviewOutlined() {
    CustomButton(content = {
        Text(text = "Button")
    }, isOutlined = true, onClick = {})
}
