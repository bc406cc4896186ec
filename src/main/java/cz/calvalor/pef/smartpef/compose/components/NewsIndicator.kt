/*
 * Draws a small rounded badge: a card filled with the primary color holding one white label, taken
 * from a string resource the caller picks or from the default one, and a preview function renders
 * it with that default.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

/**
 * The text parameter is a string resource id, not literal text, and it is resolved with
 * stringResource while composing.
 */
@Composable
fun NewsIndicator(
    text: Int = R.string.study_new
){
    Card(
        shape = RoundedCornerShape(AppDimensions.d8),
        backgroundColor = colorResource(id = R.color.colorPrimary)
    ){
        // The padding sits inside the card, so the badge's width follows the length of the label.
        Text(
            text = stringResource(id = text),
            modifier = Modifier
                .padding(
                    horizontal = AppDimensions.d12,
                    vertical = AppDimensions.d6
                ),
            color = colorResource(id = R.color.whiteBackground),
            style = CalvalorTypography.subtitle2Medium
        )
    }
}

@ComponentPreview
@Composable
fun NewsIndicatorPreview() {
    NewsIndicator()
}
