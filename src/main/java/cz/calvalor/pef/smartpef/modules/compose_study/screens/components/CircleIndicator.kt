/*
 * Draws a fixed-size circular badge with centred text, coloured by two flags. An active badge gets
 * the accent background and white text. An inactive one gets the input or default background,
 * chosen by isGrey, and normal text. Three previews render the active, inactive grey and inactive
 * non-grey cases.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CircleIndicator(
    text: String,
    isActive: Boolean,
    isGrey: Boolean = true,
) {
    // isGrey is read only when isActive is false, so an active indicator looks the same whatever
    // isGrey is.
    val backgroundColor = if (isActive) AppTheme.colors.backgroundAccentPrimary
                        else{
                       if (isGrey) AppTheme.colors.backgroundInput else AppTheme.colors.backgroundDefault}
    // Width and height use the same dimension, so drawing the background with CircleShape gives a
    // circle rather than an oval.
    Box(modifier = Modifier
            .width(AppDimensions.d44)
            .height(AppDimensions.d44)
            .background(color = backgroundColor, shape = CircleShape)) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text colour depends only on isActive, so both inactive variants use the normal text
            // colour.
            val textColor = if (isActive) AppTheme.colors.textAccentWhite
                            else AppTheme.colors.textNormal
            Text(
                text = text,
                color = textColor,
                textAlign = TextAlign.Center,
                style = calvalorTypography.subtitle1)
        }
    }
}

@ComponentPreview
@Composable
fun CircleIndicatorPreview() {
    CircleIndicator(text = "1" , isActive = true)
}

@ComponentPreview
@Composable
fun UnActivePreview() {
    CircleIndicator(text = "1" , isActive = false)
}

@ComponentPreview
@Composable
fun DisabledPreview() {
    // Passing isGrey = false selects the default background, so this differs from UnActivePreview
    // only in fill colour.
    CircleIndicator(text = "1" , isActive = false, isGrey = false)
}
