/*
 * Draws a tappable tile made of a round, elevated icon badge above a centred label, and reports
 * taps through onClick. The caller-supplied isChosen flag switches the whole tile between the
 * selected and the normal background colour. The badge stacks a canvas-drawn circle and a drawable
 * icon inside one box. The label is clipped to two lines with an ellipsis. Two previews render the
 * tile unselected with a long label so the clipping shows.
 */
package cz.calvalor.pef.smartpef.faq.compose.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The icon argument is a drawable resource id that is handed straight to painterResource.
 */
@Composable
fun CircleIconButton(
    text: String,
    isChosen: Boolean = false,
    icon: Int,
    onClick: () -> Unit,
) {
    // The colour is resolved here because the Canvas onDraw lambda is not a composable scope, so
    // colorResource cannot be called inside it.
    val iconBackgroundColor = colorResource(id = R.color.iconDetailEditBackground)
    val backgroundColor: Color = if(isChosen){
        colorResource(id = R.color.selected)
    } else{
        colorResource(id = R.color.appBackground)
    }

    // Putting clickable on the outer card makes the whole tile, label included, respond to taps.
    Card(
        modifier = Modifier
            .width(AppDimensions.d75)
            .height(AppDimensions.d120)
            .clickable(
                onClick = onClick
            ),
        backgroundColor = backgroundColor,
        elevation = AppDimensions.d0
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding is applied outside the rounded shape, so it spaces the badge from the
            // tile edges without shrinking the circle.
            Card(
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d1,
                        top = AppDimensions.d6,
                        end = AppDimensions.d1,
                        bottom = AppDimensions.d2
                    ),
                // 50 percent corners make the card round
                shape = RoundedCornerShape(50),
                elevation = AppDimensions.d2
            ) {
                // The box fixes the badge size, and the canvas fills it, so the circle's diameter
                // equals this size.
                Box(
                    modifier = Modifier
                        .size(AppDimensions.d50)
                        .background(
                            Color.Transparent
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // drawCircle with no radius or centre uses half the smaller side and the
                    // centre of the canvas, which fills the box.
                    Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                        drawCircle(color = iconBackgroundColor)
                    })
                    // The image is declared after the canvas, so the box draws it on top of the
                    // circle.
                    Image(
                        painter = painterResource(id = icon),
                        modifier = Modifier.size(AppDimensions.d24),
                        contentDescription = null
                    )
                }
            }

            // With fillMaxWidth and centred alignment, a label longer than two lines is cut and
            // ends in an ellipsis.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = AppDimensions.d1,
                        end = AppDimensions.d1,
                        bottom = AppDimensions.d16
                    )
                    .fillMaxWidth(),
                color = colorResource(id = R.color.textMain),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * The long label pushes the text past two lines, so the preview shows the ellipsis.
 */
@Preview(showBackground = true)
@Composable
fun CircleIconButtonPreview() {
    CircleIconButton(
        text = "How muchdawda dawadwa dawd ad awd",
        isChosen = false,
        onClick = {},
        icon = R.drawable.ic_corona
    )
}

/**
 * This preview passes exactly the same arguments and preview settings as the one above.
 */
@Preview(showBackground = true)
@Composable
fun CircleIconButtonPreviewDark() {
    CircleIconButton(
        text = "How muchdawda dawadwa dawd ad awd",
        isChosen = false,
        onClick = {},
        icon = R.drawable.ic_corona
    )
}
