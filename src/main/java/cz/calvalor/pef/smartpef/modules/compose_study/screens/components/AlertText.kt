/*
 * Draws a full-width, rounded alert banner with an optional leading icon and one line of text. The
 * `isPrimary` flag picks the background and text colors together. Four previews cover every mix of
 * icon presence and primary styling.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The same text color tints the icon, so the icon and text always match within either style.
 */
@Composable
fun AlertText(icon: Painter? = null, text: String, isPrimary: Boolean = false) {
    val backgroundColor = if (isPrimary) {
        AppTheme.colors.backgroundSubtlePrimary
    } else AppTheme.colors.backgroundInput

    val textColor = if (isPrimary) {
        AppTheme.colors.textAccentPositive
    } else AppTheme.colors.textPrimary

    // Clip runs before background so the fill takes the rounded shape. Padding comes after
    // background so the inset area stays colored.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD12)
            .background(backgroundColor)
            .padding(AppDimensions.d12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon nothing is drawn and the text starts at the padding edge. A null
        // content description leaves the icon out of accessibility services.
        icon?.let {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = AppDimensions.d8),
                tint = textColor
            )
        }
        Text(
            text = text,
            color = textColor,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Together, the four previews show both color schemes with and without an icon.
 */
@ComponentPreview
@Composable
fun AlertTextPreview() {
    AlertText(text = "No icon example")
}

@ComponentPreview
@Composable
fun AlertTextPrimaryPreview() {
    AlertText(text = "Primary example", isPrimary = true)
}

@ComponentPreview
@Composable
fun AlertTextWithIconPreview() {
    AlertText(icon = painterResource(R.drawable.ic_time), text = "With icon example")
}

@ComponentPreview
@Composable
fun AlertTextWithIconPrimaryPreview() {
    AlertText(icon = painterResource(R.drawable.ic_time), text = "With icon example", isPrimary = true)
}
