/*
 * Holds composable content with the same output as IconTextRowLambda1: the string "Text" in bold
 * and the primary theme colour, filling the width inside AppDimensions.d16 horizontal insets.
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
 * Because fillMaxWidth comes after padding, the padding shrinks the constraints first and the text
 * fills what remains. maxLines of 2 with Ellipsis trims any overflow.
 */
internal val IconTextRowLambda2: @Composable () -> Unit = {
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
