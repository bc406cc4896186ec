/*
 * Holds composable content that draws the fixed string "Text" in bold, in the theme's primary text
 * colour, across the full width with AppDimensions.d16 insets on both sides.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Padding comes before fillMaxWidth, so the text area is the parent width minus d16 on each side.
 * Text needing more than two lines is cut off with an ellipsis.
 */
internal val IconTextRowLambda1: @Composable () -> Unit = {
    Text(
        text = "Text",
        modifier = Modifier
            .padding(horizontal = AppDimensions.d16)
            .fillMaxWidth(),
        color = AppTheme.colors.textPrimary,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
