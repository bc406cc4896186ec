/*
 * Draws a flat, full-width card whose header holds an optional round icon and a title, followed by
 * a divider and caller-supplied content. The String overload builds the whole layout, while the
 * resource overload only resolves its text with stringResource and forwards every argument to it.
 * The icon is loaded from imageUrl by Coil's AsyncImage and drawn over a filled circle, and it
 * appears only when that URL is non-blank.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Shared summary card.
 * Displays a title, an optional leading circular icon when `imageUrl` provided,
 * a divider, and a content region.
 */
@Composable
fun SummaryCard(
    title: String,
    imageUrl: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    // This Spacer is emitted as a sibling before the Card rather than inside it, so its effect
    // depends on the caller's parent layout: in a Row it adds a 16 gap before the card, while in a
    // Column it takes width but no height.
    Spacer(modifier = Modifier.width(AppDimensions.D16))

    // Card with no built-in padding so content can control margins
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.cardBackground)),
        elevation = CardDefaults.cardElevation(defaultElevation = AppDimensions.D0)
    ) {
        // The 16 padding here is the card's only inset, so the header, divider and content all
        // share the same margins.
        Column(
            modifier = Modifier.padding(AppDimensions.D16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header row: optional circular icon (AsyncImage) on the left and title
            Spacer(modifier = Modifier.height(AppDimensions.D4))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // isNullOrBlank treats null, "" and "  " alike, so in each of those cases the icon
                // and its trailing spacer are both skipped and the title starts at the left
                // padding.
                if (!imageUrl.isNullOrBlank()) {
                    // The color is read during composition and captured by the onDraw lambda,
                    // which runs later in the draw phase.
                    val iconBg = AppTheme.colors.iconBackground
                    // A fixed 40 box sets the icon's footprint; matchParentSize lets the Canvas
                    // fill it without changing the box's size.
                    Box(modifier = Modifier.size(AppDimensions.D40), contentAlignment = Alignment.Center) {
                        Canvas(modifier = Modifier.matchParentSize(), onDraw = {
                            drawCircle(color = iconBg)
                        })
                        // A 24 image centred in the 40 circle leaves an 8 ring on each side, since
                        // (40 - 24) / 2 = 8; the null contentDescription marks it as decorative.
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(AppDimensions.D24)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // This gap exists only alongside the icon, so without an icon no extra space
                    // precedes the title.
                    Spacer(modifier = Modifier.width(AppDimensions.D16))
                }

                Text(
                    text = title,
                    color = colorResource(R.color.textMain),
                    style = calvalorTypography.subtitle1Medium,


                    )
            }

            // Spacing between title and the divider
            Spacer(modifier = Modifier.height(AppDimensions.D16))

            // Divider below header
            val dividerColor = colorResource(R.color.inputBackground)
            // The divider is followed directly by content() with no spacer, so any gap below it
            // must come from the caller's content.
            HorizontalDivider(
                thickness = AppDimensions.D1,
                color = dividerColor
            )

            // Content area: caller provides content which will lay out below the divider
            content()
        }
    }
}

/**
 * Uses the same defaults as the String version, so both overloads give identical results for the
 * same text.
 */
@Composable
fun SummaryCard(
    @StringRes titleRes: Int,
    imageUrl: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    SummaryCard(title = stringResource(titleRes), imageUrl = imageUrl, modifier = modifier, content = content)
}
