/*
 * Draws a clickable rounded card with an icon and a text label; the background and text colours
 * switch on isChosen. The caller keeps the selection state and handles the click, so the chip only
 * shows what it is given.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolvents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The opt-in is needed because the Material Card overload that takes onClick is experimental.
 * Elevation defaults to D0, so the chip stays flat unless the caller sets a higher value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FacultyChip(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    elevation: Dp = AppDimensions.D0,
    isChosen: Boolean = false
){
    val shape = RoundedCornerShape(AppDimensions.D16)

    // When isChosen is true the card is colorPrimary behind whiteBackground text; when false it is
    // inputBackground behind textAlt.
    Card(
        shape = shape,
        backgroundColor = if (isChosen ) colorResource(id = R.color.colorPrimary) else colorResource(
            id = R.color.inputBackground
        ),
        onClick = onClick,
        elevation = elevation,
        content = {
                Row(modifier = Modifier.
                        padding(
                        horizontal = AppDimensions.D12,
                        vertical = AppDimensions.D8),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start) {
                    // Color.Unspecified keeps the painter's own colours, so the icon looks the
                    // same whether or not the chip is chosen.
                    Icon(
                        painter = icon,
                        contentDescription = "",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .padding(end = AppDimensions.D8)
                            .size(AppDimensions.D20)
                    )
                    
                    // The text colour uses the same isChosen switch as the card background, so
                    // change both together or the label may lose contrast.
                    Text(text = text,color = if (isChosen ) colorResource(id = R.color.whiteBackground) else colorResource(
                        id = R.color.textAlt
                    ), style = CalvalorTypography.captionMediumNoColor)
                }
        },
    )
}
