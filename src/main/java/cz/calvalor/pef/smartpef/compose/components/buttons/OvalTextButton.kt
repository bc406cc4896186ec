/*
 * Draws a pill-shaped, clickable text button in one of two styles. The sealed OvalTextButtonType
 * picks the text casing, text colour, background and border, and a single Box then renders that
 * styling around a padded Text. The caller's modifier is chained after the shape, border,
 * background and click handling, so anything it adds applies inside the oval. Two previews render
 * each style with the same label.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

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
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.ComponentPreview

@Composable
fun OvalTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    buttonType: OvalTextButtonType = OvalTextButtonType.WithBorder
) {

    // These four values are assigned exactly once in each branch below. Because the when covers
    // every subtype of the sealed class, the compiler can confirm they are all set before use.
    val textToDisplay: String
    val color: Color
    val backgroundColor: Color
    val borderStroke: BorderStroke

    when (buttonType) {
        is OvalTextButtonType.WithBorder -> {
            textToDisplay = buttonText
            color = colorResource(R.color.calvalor_color)
            backgroundColor = Color.Transparent
            // Both styles share this border width and colour, so the outline looks the same in
            // each and only the fill changes.
            borderStroke = BorderStroke(AppDimensions.D1, colorResource(R.color.calvalor_color))
        }
        is OvalTextButtonType.Filled -> {
            // The filled style shows the label in upper case, so "Zobrazit" becomes "ZOBRAZIT".
            textToDisplay = buttonText.uppercase()
            color = Color.White
            backgroundColor = colorResource(R.color.calvalor_color)
            borderStroke = BorderStroke(AppDimensions.D1, colorResource(R.color.calvalor_color))
        }
    }

    // The Int passed to RoundedCornerShape is a percentage, and 100 gives fully rounded ends.
    // Clipping first keeps the background and the click ripple inside that shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .border(
                borderStroke,
                RoundedCornerShape(100)
            )
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize smooths size changes, such as when the label text changes.
        Text(
            modifier = Modifier
                .padding(horizontal = AppDimensions.D16, vertical = AppDimensions.D8)
                .animateContentSize(),
            text = textToDisplay,
            style = MaterialTheme.typography
                .body1
                .copy(color = color)
        )
    }
}

@ComponentPreview
@Composable
fun OvalTextButtonWithBorderPreview() {
    OvalTextButton(
        buttonText = "Zobrazit",
        onClick = { },
        buttonType = OvalTextButtonType.WithBorder
    )
}

@ComponentPreview
@Composable
fun OvalTextButtonFilledPreview() {
    OvalTextButton(
        buttonText = "Zobrazit",
        onClick = { },
        buttonType = OvalTextButtonType.Filled
    )
}
