/*
 * Draws a round, numbered step badge whose colours depend on one active flag, plus two previews
 * that show each state. CirclePageIndicator gives a square box the D32 size in both directions and
 * fills it with a circle whose colour resource isActive chooses. A row that fills the box centres
 * the given text. The same flag picks the text colour, so the label changes together with the
 * fill.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionMediumNoColor
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun CirclePageIndicator(
    number: String,
    isActive: Boolean,
) {
    // The background comes after width and height, so the circle shape fills exactly the D32
    // square.
    Box(
        modifier = Modifier
            .width(AppDimensions.D32)
            .height(AppDimensions.D32)
            .background(
                color = colorResource(
                    id = if (isActive) {
                        R.color.colorPrimary
                    } else {
                        R.color.news_chip_background
                    }
                ),
                shape = CircleShape,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Because this row fills the box and centres its own content, the box's TopStart alignment
        // does not move the label.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = number,
                color = colorResource(id = if (isActive) {
                    R.color.white
                } else {
                    R.color.login_trailing_icon
                }),
                style = CalvalorTypography.captionMediumNoColor,
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Renders the badge with label "1" in the active colours.
 */
@ComponentPreview
@Composable
fun CircleIndicatorPreview() {
    CirclePageIndicator("1", true)
}

/**
 * Renders the same badge in the inactive colours to compare with the active preview.
 */
@ComponentPreview
@Composable
fun CircleIndicatorUnActivePreview() {
    CirclePageIndicator("1", false)
}
