/*
 * Renders a full-width dashboard card with a round icon badge on the left and a title, plus
 * optional body text, on the right. The caller passes a drawable resource id, and insertImage
 * decides how it is drawn inside the 32dp circle: as an untinted Image at 24dp or as a tinted Icon
 * at 20dp. Colours default to app colour resources, and elevation defaults to AppDimensions.D0.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumAltDark
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The default colours are read from resources during composition. drawable must be a valid
 * drawable id, because both branches pass it straight to painterResource.
 */
@Composable
fun AbsolventsInfoCard(
    modifier: Modifier = Modifier,
    title: String,
    bodyText: String? = null,
    elevation: Dp = AppDimensions.D0,
    cardBackground: Color = colorResource(R.color.cardBackground),
    circleBackground: Color = colorResource(R.color.iconDashboardBackground),
    @DrawableRes drawable: Int,
    insertImage: Boolean = false
) {
    val shape = RoundedCornerShape(AppDimensions.D12)

    // The caller's modifier comes first and the minimum height and full width are added after it.
    // The card is at least D64 tall and grows if its content is taller.
    Card(
        modifier = modifier
            .defaultMinSize(minHeight = AppDimensions.D64)
            .fillMaxWidth(),
        shape = shape,
        backgroundColor = cardBackground,
        elevation = elevation
    ) {
        // Vertical padding is zero, so the card's height comes from the minimum height or the
        // content. CenterVertically keeps the badge and the text centred within that height.
        Row(
            modifier = Modifier.padding(
                horizontal = AppDimensions.D16,
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clip comes before background so the fill is painted as a circle rather than a
            // square.
            Box(
                modifier = Modifier
                    .size(AppDimensions.D32)
                    .clip(CircleShape)
                    .background(circleBackground),
                contentAlignment = Alignment.Center
            ) {
                // Image keeps the drawable's own colours, while Icon tints it with iconDashboard.
                // Both set contentDescription to null, so accessibility services skip the graphic.
                if (insertImage) {
                    Image(
                        painter = painterResource(id = drawable),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.D24)
                    )
                } else {
                    Icon(
                        painter = painterResource(id = drawable),
                        contentDescription = null,
                        modifier = Modifier.size(AppDimensions.D20),
                        tint = colorResource(R.color.iconDashboard)
                    )
                }
            }

            Spacer(Modifier.width(AppDimensions.D16))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = CalvalorTypography.subtitle2MediumAltDark
                )

                // When bodyText is null, both the spacer and the second Text are left out, so a
                // title-only card has no gap below the title. No maxLines is set, so long text
                // wraps and the ellipsis only shows when it runs out of room.
                bodyText?.let { text ->
                    Spacer(Modifier.height(AppDimensions.D4))
                    Text(
                        text = text,
                        style = CalvalorTypography.captionNormalGray,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
