/*
 * Shows an image inside a card whose height is fitted to the image's aspect ratio at the available
 * width, animating from a default height once that ratio is known. A supplied bitmap is displayed
 * first, else the image at the URL, else a bundled placeholder. A launched effect measures the
 * bitmap or fetches the URL through Coil's shared loader. It writes the computed height into
 * remembered state, and that state drives a 200 ms height animation on the card.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail.components

import android.graphics.Bitmap
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun CardImage(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    bmp: Bitmap? = null,
    contentScale: ContentScale = ContentScale.FillWidth,
    defaultHeight: Dp = AppDimensions.D185,
) {
    // Remembered without keys, so the measured height survives recomposition; until the effect
    // writes it, the card stays at the default height.
    val imageHeight = remember { mutableStateOf(defaultHeight) }
    val density = LocalDensity.current
    val context = LocalContext.current
    val animatedHeight = animateDpAsState(
        targetValue = if (imageHeight.value != defaultHeight) imageHeight.value else defaultHeight,
        animationSpec = tween(durationMillis = 200),
        label = ""
    )

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        // Width is taken in pixels because the bitmap dimensions the ratio comes from are pixels
        // too; the height is converted back to Dp below.
        val boxWidthPx = with(density) { maxWidth.toPx() }

        // Fit the card height to the image's aspect ratio at the full box width
        LaunchedEffect(bmp, imageUrl) {
            if (bmp != null) {
                // Height is the width divided by the width-to-height ratio; for a 1080 px wide box
                // and a 1600 by 900 bitmap, 1080 / 1.778 gives 607.5 px, about 231 dp at density
                // 2.625.
                val height = with(density) {
                    (boxWidthPx / (bmp.width.toFloat() / bmp.height.toFloat())).toDp()
                }
                imageHeight.value = height
            }
            if (imageUrl != null) {
                val request = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .build()

                val loader = Coil.imageLoader(context)
                // execute suspends until the load finishes; any result other than SuccessResult
                // leaves the height as it was.
                loader.execute(request).apply {
                    if (this is SuccessResult) {
                        val drawable = this.drawable
                        val bitmap = drawable.toBitmap()
                        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
                        imageHeight.value = with(density) { (boxWidthPx / ratio).toDp() }
                    }
                }
            }
        }

        Card(
            modifier = modifier
                .padding(vertical = AppDimensions.D16)
                .fillMaxWidth()
                .height(animatedHeight.value),
            backgroundColor = colorResource(id = R.color.cardBackground),
            elevation = AppDimensions.D4,
        ) {

            // A bitmap takes precedence over the URL when both are given.
            if (bmp != null) {
                AsyncImage(
                    model = bmp,
                    contentDescription = "",
                    contentScale = contentScale,
                )
            } else {
                // With neither source, the placeholder is shown and the effect sets no height, so
                // the card keeps the default height.
                if (imageUrl == null) {
                    Image(
                        modifier = Modifier,
                        painter = painterResource(id = R.drawable.no_image),
                        contentDescription = "",
                        contentScale = contentScale,
                    )
                } else {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = "",
                        contentScale = contentScale,
                    )
                }
            }
        }
    }
}
