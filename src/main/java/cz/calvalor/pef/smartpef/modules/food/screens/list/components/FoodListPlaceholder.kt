/*
 * Renders a centered, full-width placeholder column: an image from a drawable resource id, a
 * headline text, and an optional description below it. Both texts use the theme's primary text
 * color and centered alignment; the description switches to the regular font family and a smaller
 * subtitle style.
 */
package cz.calvalor.pef.smartpef.modules.food.screens.list.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppFontTypes
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium

@Composable
fun FoodListPlaceholder(text: String, description: String? = null, imageRes: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppDimensions.D16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the image and read only the
        // text below it.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.padding(vertical = AppDimensions.D16)
        )

        // copy keeps the subtitle1Medium style and only overrides its color with the current
        // theme's primary text color.
        Text(
            text = text,
            style = appTypography.subtitle1Medium.copy(
                color = AppTheme.colors.textPrimary
            ),
            textAlign = TextAlign.Center,
        )

        // When description is null nothing is emitted, so no extra top padding appears below the
        // headline.
        description?.let {
            Text(
                text = description,
                modifier = Modifier.padding(top = AppDimensions.D8),
                style = appTypography.subtitle2Medium.copy(
                    color = AppTheme.colors.textPrimary,
                    fontFamily = FontFamily(AppFontTypes.regular)
                ),
                textAlign = TextAlign.Center,
            )
        }
    }
}
