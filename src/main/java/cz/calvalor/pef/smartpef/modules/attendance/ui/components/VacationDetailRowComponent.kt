/*
 * Draws one detail row: a small icon centred on a filled circle at the left, then a bold title
 * above a smaller caption. The function holds no state, so everything shown comes from its
 * parameters. Colours, sizes and spacing are read from AppTheme and AppDimensions.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.annotation.DrawableRes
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
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * The default background colour is read from AppTheme.colors when the composable runs, so it
 * follows the active theme unless the caller passes its own colour.
 */
@Composable
fun VacationDetailRowComponent(
    title: String,
    text: String,
    @DrawableRes drawable: Int,
    iconBackgroundColor: Color = AppTheme.colors.iconBackground
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The Canvas gives the Box its size, and drawCircle with no radius fills that square.
            // The Icon is drawn on top of the circle and centred by the Box.
            Canvas(modifier = Modifier.size(AppDimensions.d32), onDraw = {
                drawCircle(iconBackgroundColor)
            })
            // A null contentDescription means accessibility services skip the icon. The glyph is
            // tinted with the theme accent, whatever colours the drawable has.
            Icon(
                painter = painterResource(id = drawable), contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d8, vertical = AppDimensions.d4)
                    .size(AppDimensions.d12),
                tint = AppTheme.colors.iconAccentPrimary
            )
        }
        Spacer(modifier = Modifier.width(AppDimensions.d16))
        // Weight 1f gives the column all width left after the icon and spacer, so long text wraps
        // inside the row instead of pushing past it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title may take up to three lines before it is cut with an ellipsis.
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body2Medium
                    .copy(fontWeight = FontWeight.Bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            Spacer(modifier = Modifier.height(AppDimensions.d4))
            // The body text is limited to two lines and then ends with an ellipsis.
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
