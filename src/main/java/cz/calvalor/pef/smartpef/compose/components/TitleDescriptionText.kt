/*
 * Shows a title with a secondary-colored description beneath it, stacked left in a full-width
 * padded column.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Holds no state, so it redraws whenever either string changes; an empty string still takes its
 * Text's padding.
 */
@Composable
fun TitleDescriptionText(title: String, description: String) {
    // Padding comes after fillMaxWidth, so it insets content inside the full width; with each
    // Text's own d2, text sits d14 plus d2 from the edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AppDimensions.d14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TextAlign.Left stays left even in right-to-left layouts, while the column's Start
        // alignment flips sides.
        Text(
            text = title,
            modifier = Modifier
                .padding(AppDimensions.d2),
            textAlign = TextAlign.Left,
            style = calvalorTypography.subtitle1Medium
        )
        // The explicit textAlt color takes precedence over any color in the body2NormalGray style.
        Text(
            text = description,
            modifier = Modifier
                .padding(AppDimensions.d2),
            color = colorResource(id = R.color.textAlt),
            style = calvalorTypography.body2NormalGray
        )
    }
}
