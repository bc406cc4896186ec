/*
 * Renders a pill-shaped selectable chip with centered text, whose background, text color and
 * outline color change with the chosen and error flags. Two previews show the default and chosen
 * states.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The opt-in is required because the Material Chip composable is marked as experimental API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReportSeverityChip(
    modifier: Modifier = Modifier,
    text: String,
    onClick : () -> Unit,
    isChosen : Boolean = false,
    isError : Boolean = false
){

    // The outline is always drawn at the same width; without an error it takes the default
    // background color, so it blends in and the chip's size never shifts between states.
    val border = if (isError) AppTheme.colors.borderAccentDestructive else AppTheme.colors.backgroundDefault

    // A chosen chip gets the accent background; text color at the Text below flips to white in the
    // same case to stay readable.
    val chipColors = if(isChosen) {
        ChipDefaults.outlinedChipColors(backgroundColor = AppTheme.colors.backgroundAccentPrimary)
    }
    else {
        ChipDefaults.outlinedChipColors(backgroundColor = AppTheme.colors.backgroundInput)
    }

    // Clipping to the same rounded shape as the border keeps the chip's corners inside the
    // outline; the caller's modifier sizes this Box, not the Chip.
    Box(
        modifier = modifier
            .clip(AppTheme.shapes.roundedCornerD24)
            .border(
                AppDimensions.d1,
                border,
                AppTheme.shapes.roundedCornerD24),
        contentAlignment = Alignment.TopStart
    ) {

        Chip(
            onClick = onClick,
            modifier = Modifier.height(AppDimensions.d36),
            colors = chipColors
        ) {
            // The Row fills the chip so the text is centered both horizontally and vertically.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(text = text,
                    style = AppTheme.typography.body2Medium,
                    color = if (isChosen) AppTheme.colors.textAccentWhite else AppTheme.colors.textNormal)
            }
        }
    }
}

@ComponentPreview
@Composable
fun NewsChipPreview() {
    ReportSeverityChip(text = "Category1",
        onClick = { })
}

/**
 * Shows the chosen state: accent background with white text.
 */
@ComponentPreview
@Composable
fun NewsChipChosenPreview() {
    ReportSeverityChip(text = "Category1",
        onClick = { },
        isChosen = true)
}
