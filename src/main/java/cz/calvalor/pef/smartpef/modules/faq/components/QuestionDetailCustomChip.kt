/*
 * Draws a Material chip with a centred label and an optional leading icon, for the question detail
 * screen. The isChosen flag drives three colours together: the background, the icon tint and the
 * text colour. The two previews show the unchosen and chosen states.
 */
package cz.calvalor.pef.smartpef.modules.faq.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuestionDetailCustomChip(
    text: String,
    onClick: () -> Unit,
    isChosen: Boolean = false,
    icon: Painter? = null,
    modifier: Modifier = Modifier
) {
    // A chosen chip gets the accent background and white content. An unchosen chip gets the input
    // background and normal text. Keep these branches matched with the colour choices for the icon
    // and the label.
    val colors = if (isChosen) {
        ChipDefaults.outlinedChipColors(
            backgroundColor = AppTheme.colors.backgroundAccentPrimary
        )
    } else {
        ChipDefaults.outlinedChipColors(
            backgroundColor = AppTheme.colors.backgroundInput
        )
    }

    // The fixed height is chained onto the caller's modifier instead of replacing it.
    Chip(
        onClick = { onClick() },
        modifier = modifier.height(AppDimensions.d36),
        colors = colors
    ) {
        // The row fills the chip, so the icon and label stay centred as one group.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no icon, only the label is drawn, with no leading padding.
            if (icon != null) {
                val iconColor = if (isChosen) AppTheme.colors.textAccentWhite else AppTheme.colors.textNormal
                Icon(
                    painter = icon,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = AppDimensions.d8)
                        .size(AppDimensions.d24),
                    tint = iconColor
                )
            }

            Text(
                text = text,
                style = CalvalorTypography.captionMediumNoColor,
                color = if (isChosen) AppTheme.colors.textAccentWhite else AppTheme.colors.textNormal
            )
        }
    }
}

@ComponentPreview
@Composable
fun NewsChipPreview() {
    QuestionDetailCustomChip(text = "Category1", {})
}

@ComponentPreview
@Composable
fun NewsChipChosenPreview() {
    // The third positional argument sets isChosen to true.
    QuestionDetailCustomChip(text = "Category1", {}, true)
}
