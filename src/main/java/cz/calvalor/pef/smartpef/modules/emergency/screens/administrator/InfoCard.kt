/*
 * Wraps the title in a flat, rounded card. The caller's modifier sizes and places the card, while
 * the text inside gets its own 16 padding and fills the card's width so TextAlign.Center can
 * centre it.
 */
package cz.calvalor.pef.smartpef.modules.emergency.screens.administrator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Card with a single centred line of text, shown in place of an empty message list.
 */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier,
    title: String
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(AppDimensions.D16),
        backgroundColor = colorResource(R.color.cardBackground),
        elevation = AppDimensions.D0
    ) {
        // fillMaxWidth makes the centring visible; without it the text would shrink to its own
        // width and sit at the start.
        Text(
            modifier = Modifier.padding(AppDimensions.D16).fillMaxWidth(),
            text = title,
            style = calvalorTypography.body2NormalGray,
            textAlign = TextAlign.Center
        )
    }
}
