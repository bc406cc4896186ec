/*
 * Renders one study reservation as a tappable card row: a circular badge with the reservation
 * image on the left, then a column with the formatted meeting date above a detail line. The detail
 * line shows the ticket number, a dot separator, a map-marker icon and the assistant door. All
 * shown data comes from the single DTO passed in. The whole card reports taps through onClick, and
 * colors, shapes, spacing and text styles come from AppTheme and AppDimensions.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto

/**
 * Holds no state of its own. onClick takes no arguments, so the caller must capture which
 * reservation was tapped.
 */
@Composable
fun ReservationListRow(
    reservation: StudyReservationResponseDto,
    onClick: () -> Unit
) {
    // Read in composition; the Canvas draw lambda is not composable
    val iconBackgroundColor = AppTheme.colors.iconBackground

    // Clip comes before background so the fill follows the rounded shape. Clickable comes before
    // padding so the tap area and ripple cover the whole card, padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = AppTheme.shapes.roundedCornerD12)
            .background(AppTheme.colors.backgroundCard)
            .clickable { onClick() }
            .padding(AppDimensions.d12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Both children are centered, and the image is drawn second, so it sits on top of the 40dp
        // circle.
        Box(contentAlignment = Alignment.Center) {
            Canvas(
                modifier = Modifier.size(40.dp)
            ) {
                drawCircle(color = iconBackgroundColor)
            }
            // Fit scales the whole image into its box without cropping. The null description
            // leaves it out of screen-reader output.
            AsyncImage(
                model = reservation.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(AppDimensions.d24),
                contentScale = ContentScale.Fit,
            )
        }

        Spacer(modifier = Modifier.width(AppDimensions.d16))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // If reformatDateTime returns null, the text falls back to an empty string, so Text
            // never gets null.
            val dateString = KotlinDateAndTimeUtils
                .reformatDateTime(reservation.wantedDay, reservation.actualMeetStart) ?: ""

            Text(
                text = dateString ,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle2Medium
            )

            Spacer(modifier = Modifier.height(AppDimensions.d4))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The localized label and the ticket number are joined with a single space.
                Text(
                    text = stringResource(R.string.study_reservation) + " " + reservation.ticketNumber,
                    color = AppTheme.colors.textNormal,
                    style = AppTheme.typography.subtitle2
                )

                Spacer(modifier = Modifier.width(AppDimensions.d4))
                // The bullet uses the reverse text color, so it stands apart from the neighbouring
                // texts.
                Text(
                    text = "•",
                    color = AppTheme.colors.textNormalReverse,
                    style = AppTheme.typography.subtitle2
                )

                Spacer(modifier = Modifier.width(AppDimensions.d4))

                // The marker is decorative, so it has no content description.
                Icon(painter = painterResource(R.drawable.ic_map_marker), tint = AppTheme.colors.iconDefault, contentDescription = null)

                Spacer(modifier = Modifier.width(AppDimensions.d4))
                Text(
                    text = reservation.assistantDoor,
                    color = AppTheme.colors.textNormal,
                    style = AppTheme.typography.subtitle2
                )
            }

        }
    }
}
