/*
 * Draws a tappable, rounded card that looks like a search field, with a search icon and the given
 * text in one row. It keeps no input state and runs no search. A tap only calls onClick, so the
 * caller decides what happens next. Colors come from resources unless a backgroundColor is passed.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * Note: This element is simulating search bar input. Do not use that element to search.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchBarButton(
    text: String,
    onClick:() -> Unit,
    modifier:Modifier = Modifier,
    backgroundColor: Color = colorResource(id = R.color.inputBackground),
    paddingValues: PaddingValues = PaddingValues(AppDimensions.D16)
) {
    // The caller's modifier comes first, then paddingValues, so the padding (D16 on every side by
    // default) lies outside the drawn card. The card itself fills the width and is D46 high, with
    // zero elevation so it sits flat.
    Card(
        onClick = onClick,
        modifier = modifier
            .padding(paddingValues = paddingValues)
            .fillMaxWidth()
            .height(AppDimensions.D46),
        shape = RoundedCornerShape(AppDimensions.D32),
        backgroundColor = backgroundColor,
        elevation = AppDimensions.D0,
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start) {
            // D16 spacers on both sides of the icon set its gap from the card's left edge and from
            // the text. The content starts at the left.
            Spacer(Modifier.width(AppDimensions.D16))
            // The contentDescription is null, so accessibility services read only the text and
            // skip the icon.
            Icon(imageVector = Icons.Default.Search,
                contentDescription = null,
                tint = colorResource(id = R.color.textAlt))
            Spacer(Modifier.width(AppDimensions.D16))
            Text(text = text,
                color = colorResource(id = R.color.textAlt),
                style = calvalorTypography.body1
            )
        }
    }
}
