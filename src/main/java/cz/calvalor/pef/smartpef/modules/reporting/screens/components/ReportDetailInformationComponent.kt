/*
 * Shows one report as a rounded card: a heading with the report description, a divider, then three
 * icon rows for location, urgency and last update. The public composable turns report fields into
 * display strings and passes each to the private row composable. The row puts an icon over a drawn
 * circle and stacks the value above its label. No state is kept, so the card recomposes from the
 * passed report alone.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventUrgency
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse

@Composable
fun ReportDetailInformationComponent(
    report: ReportResponse
) {
    // Clip comes before background so the card color takes the rounded shape, and padding comes
    // after background so the 16dp inset is inside the colored area rather than around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .padding(AppDimensions.D16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column() {
                Text(
                    text = stringResource(R.string.reporting_detail_section_detail),
                    color = AppTheme.colors.textHeading,
                    style = AppTheme.typography.subtitle1Medium
                )

                Spacer(modifier = Modifier.height(AppDimensions.D8))

                Text(
                    text = report.description,
                    color = AppTheme.colors.textNormal,
                    style = AppTheme.typography.subtitle2
                )
            }
        }

        // Padding is applied before height, so the 16dp vertical space sits outside the 1dp line,
        // giving the divider 16dp of gap above and below.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.D16)
                .height(AppDimensions.D1),
            color = AppTheme.colors.borderSubtle
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null location becomes an empty string, so the row still shows its icon and label,
            // with a blank value line.
            ReportDetailRowComponent(
                title = report.location ?: "",
                text = stringResource(R.string.reporting_detail_location),
                icon = R.drawable.ic_pin
            )

            Spacer(modifier = Modifier.height(AppDimensions.D16))

            // Urgency is matched against the urgency property of each ReportEventUrgency entry,
            // not against the enum constants themselves.
            ReportDetailRowComponent(
                title = when(report.urgency) {
                    ReportEventUrgency.NormalUrgency.urgency -> {
                        stringResource(id = R.string.reporting_send_severity_normal)
                    }
                    ReportEventUrgency.HighUrgency.urgency -> {
                        stringResource(id = R.string.reporting_send_severity_high)
                    }
                    else -> stringResource(id = R.string.reporting_send_severity_normal)
                },
                text = stringResource(R.string.reporting_detail_urgency),
                icon = R.drawable.ic_problem_round
            )

            Spacer(modifier = Modifier.height(AppDimensions.D16))


            // The date shown is taken from lastUpdate and formatted by getDateAndYear.
            ReportDetailRowComponent(
                title = KotlinDateAndTimeUtils.getDateAndYear(report.lastUpdate),
                text = stringResource(R.string.reporting_detail_reported_on),
                icon = R.drawable.ic_calendar
            )
        }
    }
}

/**
 * The title parameter is the value shown prominently in medium style, and text is the smaller
 * label beneath it. The icon parameter is a drawable resource id, and every call in this file
 * keeps the default circle color.
 */
@Composable
private fun ReportDetailRowComponent(
    title: String,
    text: String,
    icon: Int,
    iconBackgroundColor: Color = AppTheme.colors.iconBackground
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The Box centers the icon on top of the circle, so both share the same midpoint.
        Box(
            contentAlignment = Alignment.Center
        ) {

            // drawCircle without a radius uses half the smaller canvas side, so the circle fills
            // the 40dp square with a 20dp radius.
            Canvas(modifier = Modifier.size(AppDimensions.D40)) {
                drawCircle(color = iconBackgroundColor)
            }

            // The 16dp icon plus 8dp horizontal and 4dp vertical padding takes up 32 by 24dp,
            // which fits inside the 40dp circle. A null content description marks the icon as
            // decorative, leaving the text to carry meaning for accessibility.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.D8, vertical = AppDimensions.D4)
                    .size(AppDimensions.D16),
                tint = AppTheme.colors.iconAccentPrimary
            )
        }

        // The fixed 16dp gap separates the circle from the text column.
        Spacer(modifier = Modifier.width(AppDimensions.D16))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.subtitle1Medium
            )

            Spacer(modifier = Modifier.height(AppDimensions.D4))

            Text(
                text = text,
                color = AppTheme.colors.textNormal,
                style = AppTheme.typography.body2
            )
        }
    }
}
