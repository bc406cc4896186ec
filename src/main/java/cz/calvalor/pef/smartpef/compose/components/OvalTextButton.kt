/*
 * Draws a pill-shaped clickable text button in the calvalor color. The buttonType chooses between
 * two styles. WithBorder gives a transparent fill and colored text as given. Anything else gives a
 * colored fill and white uppercase text.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions

@Composable
fun OvalTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    buttonType: OvalTextButtonType = OvalTextButtonType.WithBorder
) {
    // Only WithBorder is tested, so Filled takes every else branch below.
    val withBorder = buttonType is OvalTextButtonType.WithBorder
    // RoundedCornerShape(100) means 100 percent corners, so both ends are fully round, and the
    // clip keeps the click ripple inside the oval. The caller's modifier is applied last through
    // then.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .border(
                border = BorderStroke(
                    width = Dimensions.D1,
                    color = colorResource(id = R.color.calvalor_color)
                ),
                shape = RoundedCornerShape(100)
            )
            .background(
                color = if (withBorder) {
                    // The border is drawn in both styles. In the filled style it matches the
                    // background.
                    Color.Transparent
                } else {
                    colorResource(id = R.color.calvalor_color)
                }
            )
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the filled style uppercases its label.
        val text = if (withBorder) buttonText else buttonText.uppercase()
        Text(
            modifier = Modifier
                .padding(horizontal = Dimensions.D16, vertical = Dimensions.D8)
                .animateContentSize(),
            text = text,
            style = MaterialTheme.typography.body1.copy(
                color = if (withBorder) colorResource(id = R.color.calvalor_color) else Color.White
            ),
        )
    }
}
