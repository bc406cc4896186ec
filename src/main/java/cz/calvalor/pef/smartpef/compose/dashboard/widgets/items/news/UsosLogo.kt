/*
 * Provides the news module's logo image and two text styles added to material Typography. Both
 * styles use the textMain colour and 14 sp and differ only in font weight.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import androidx.compose.foundation.Image
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import cz.calvalor.pef.smartpef.R

/**
 * Logo of the university information system whose account the news login uses.
 */
@Composable
fun UsosLogo(modifier: Modifier = Modifier) {
    // A null contentDescription makes accessibility services treat the logo as decorative.
    Image(
        painter = painterResource(id = R.drawable.usos_logo),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Bold and regular body text of the small news cards.
 */
val Typography.textBold: TextStyle
    /**
     * The getter must be composable because colorResource can only be called during composition,
     * so the colour is resolved on every read.
     */
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )

val Typography.textRegular: TextStyle
    @Composable
    get() = TextStyle(
        color = colorResource(id = R.color.textMain),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
