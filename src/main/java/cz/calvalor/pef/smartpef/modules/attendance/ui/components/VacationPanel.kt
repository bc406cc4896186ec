/*
 * Renders a rounded, full-width card with an icon-and-title row on top, a large value below it and
 * a caption description at the bottom. The three parts are stacked in a Column. Colours, shapes,
 * spacing and text styles all come from AppTheme and AppDimensions.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.headline6Medium

/**
 * The icon argument must be a drawable resource id. iconSize scales only the glyph: the circle
 * behind it stays D32, so a size above D32 draws the glyph past the circle.
 */
@Composable
fun VacationPanel(
    @DrawableRes icon: Int,
    title: String,
    value: String,
    description: String,
    iconSize: Dp = AppDimensions.D16
) {
    // Read here because the Canvas draw lambda below runs as a plain DrawScope callback rather
    // than in the composable scope.
    val iconBackground = AppTheme.colors.iconBackground
    // Order matters: clip comes before background so the card colour gets the rounded corners, and
    // padding comes last so it insets the content inside the coloured area.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(AppTheme.shapes.roundedCornerD12)
        .background(AppTheme.colors.backgroundCard)
        .padding(AppDimensions.D16)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //first row
        Row(
            modifier = Modifier
                .heightIn(min = AppDimensions.D48),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box centres both children and draws the Icon, its later child, on top of the circle.
            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                // drawCircle with no radius uses half the smaller side of the canvas, so the
                // circle fills the 32 square.
                Canvas(modifier = Modifier.size(AppDimensions.D32)) {
                    drawCircle(color = iconBackground)
                }
                // A null contentDescription makes accessibility services skip the icon.
                Icon(painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = AppTheme.colors.iconAccentPrimary)
            }
            Spacer(modifier = Modifier.width(AppDimensions.D8))
            // weight(1f) gives the title whatever width the icon and spacer leave. Equal minLines
            // and maxLines keep the title at exactly three lines whatever its length, ellipsizing
            // any overflow.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 3,
                style = AppTheme.typography.body2Medium.copy(lineBreak = LineBreak.Simple),
            )
        }
        //second row
        Spacer(modifier = Modifier.height(AppDimensions.D12))
        // The value may wrap to two lines and is ellipsized beyond that.
        Text(
            text = value,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.headline6Medium,

            )
        //third row
        Spacer(modifier = Modifier.height(AppDimensions.D12))
        //Description text of panel
        Text(
            text = description,
            modifier = Modifier.padding(bottom = AppDimensions.D8),
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = AppTheme.typography.caption,
        )

    }
}
