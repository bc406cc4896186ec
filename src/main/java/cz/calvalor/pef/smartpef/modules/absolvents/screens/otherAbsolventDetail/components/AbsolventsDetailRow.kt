/*
 * Builds a tappable detail row from three slots handed to TextRowLeadingTrailing: a leading
 * colored circle with an optional small icon or image centered on it, a title and description
 * stacked in the middle, and an optional right-pointing chevron. Every part is built from the
 * parameters on each composition, with no state kept between calls. The click handler and
 * elevation are passed through unchanged.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.captionNormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumAltDark
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

/**
 * The circle color default is read from resources when the row is composed, so it follows the
 * current resource configuration. Icon and image are independent nullable drawable ids, so a
 * caller may pass neither, one, or both.
 */
@Composable
fun AbsolventsDetailRow(
    title: String,
    description: String,
    circleBackgroundColor: Color = colorResource(id = R.color.iconDashboardBackground),
    @DrawableRes icon: Int? = null,
    elevation: Dp = AppDimensions.D0,
    hasTrailingChevron: Boolean = false,
    onClick: () -> Unit = {},
    @DrawableRes image: Int? = null
) {
    TextRowLeadingTrailing(
        leadingComposable = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center

            ) {

                // drawCircle with no radius or center uses half the smaller side, centered, so the
                // 32dp canvas gives a 16dp-radius disc behind the 16dp glyph.
                Canvas(
                    modifier = Modifier
                        .size(AppDimensions.D32), onDraw = {
                        drawCircle(
                            color = circleBackgroundColor,
                        )
                    })



                // The icon is tinted with the dashboard icon color, so its own drawable colors are
                // replaced.
                icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimensions.D16),
                        tint = colorResource(
                            id = R.color.iconDashboard)
                    )
                }

                // Unlike the icon, the image keeps its own colors; when both ids are given it is
                // drawn on top, because later Box children draw above earlier ones.
                image?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(AppDimensions.D16),
                    )
                }
            }

        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = AppDimensions.D16),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Title and description sit in a column that fills the row height with 16dp
                // vertical padding and is centered vertically.
                Text(
                    text = title,
                    style = calvalorTypography.subtitle2MediumAltDark
                )
                Spacer(modifier = Modifier.height(AppDimensions.D2))
                // No maxLines is set, so the description wraps freely and the ellipsis appears
                // only when the available height cuts the text off.
                Text(
                    text = description,
                    style = calvalorTypography.captionNormalGray,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        trailingComposable = if (hasTrailingChevron) {
            {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chev_right),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppDimensions.D16),
                    tint = colorResource(
                        id = R.color.iconDashboard
                    )
                )
            }
        } else {
            // Passes null rather than an empty lambda, so no trailing content is supplied when the
            // chevron is off.
            null
        },
        onClick = onClick,
        elevation = elevation
    )
}
