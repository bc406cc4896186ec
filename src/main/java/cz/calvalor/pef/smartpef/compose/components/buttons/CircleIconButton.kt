/*
 * Draws a fixed-size, clickable tile with a circular icon badge above a centred text label, and
 * tints the tile when it is marked as chosen. The badge is a rounded Card holding a Box in which
 * CircleIconButtonDraw paints a filled circle and the icon is laid over it. Two previews render
 * the same long label in light and dark mode.
 */
package cz.calvalor.pef.smartpef.compose.components.buttons

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun CircleIconButton(text: String, isChosen: Boolean = false, icon: Int, onClick: () -> Unit) {
    // Colours are resolved here in composition because colorResource is composable and cannot be
    // called inside the draw lambda.
    val iconBackgroundColor = colorResource(R.color.iconDetailEditBackground)

    // Selection only swaps the outer card background; size, icon and text stay the same.
    val cardColor = if (isChosen) {
        colorResource(R.color.selected)
    } else {
        colorResource(R.color.appBackground)
    }

    // The clickable modifier sits on the outer card, so the whole tile, label included, reacts to
    // taps, and zero elevation keeps it flat.
    Card(
        modifier = Modifier
            .width(AppDimensions.d75)
            .height(AppDimensions.d120)
            .clickable(onClick = onClick),
        backgroundColor = cardColor,
        elevation = AppDimensions.d0
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // RoundedCornerShape(50) is 50 percent per corner, so the badge becomes a circle when
            // it is square.
            Card(
                modifier = Modifier.padding(
                    start = AppDimensions.d4,
                    top = AppDimensions.d6,
                    end = AppDimensions.d4,
                    bottom = AppDimensions.d8
                ),
                shape = RoundedCornerShape(50),
                elevation = AppDimensions.d8,
            ) {
                // Icon drawn over a filled circle in the icon background color
                Box(contentAlignment = Alignment.Center) {
                    // matchParentSize stretches the canvas over the Box without adding to its
                    // size, so the padded icon decides how large the circle is.
                    Canvas(
                        modifier = Modifier.matchParentSize(),
                        onDraw = CircleIconButtonDraw(iconBackgroundColor)
                    )
                    // With a null contentDescription, accessibility services skip the icon, and
                    // the label text below carries the meaning.
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.padding(AppDimensions.d8)
                    )
                }
            }


            // fillMaxWidth lets centred text use the full tile width, and two lines with an
            // ellipsis cut off long labels such as the preview one.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d4,
                        end = AppDimensions.d4,
                        bottom = AppDimensions.d16,
                    )
                    .fillMaxWidth(),
                color = colorResource(R.color.textMain),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Preview
@Composable
fun CircleIconButtonPreview() {
    CircleIconButton("How muchdawda dawadwa dawd ad awd", icon = R.drawable.ic_corona, onClick = {})
}

/**
 * This is the same call as the light preview, rendered with the night UI mode.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun CircleIconButtonPreviewDark() {
    CircleIconButton("How muchdawda dawadwa dawd ad awd", icon = R.drawable.ic_corona, onClick = {})
}
