/*
 * Draws one full-width section heading in the primary colour with the subtitle1Medium style.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Section title above a group of settings rows, aligned with the rows' start padding.
 */
@Composable
fun BarText(text: String) {
    // Start and top padding use D24 and end padding uses D16, with no bottom padding, so the first
    // row below follows with no gap.
    Text(
        text = text,
        color = colorResource(id = R.color.colorPrimary),
        style = calvalorTypography.subtitle1Medium,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppDimensions.D24,
                top = AppDimensions.D24,
                end = AppDimensions.D16
            )
    )
}
