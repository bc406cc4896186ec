/*
 * Renders one report as a tappable card. The top row holds a circular icon badge, the report type
 * label and the last-update timestamp, with a coloured state chip on the right. Below a divider
 * sit a one-line description and a trailing arrow. The icon and title are looked up in ReportType
 * by report.type, and the chip's text and colours by report.state. The card keeps no state of its
 * own, so each recomposition is driven only by the passed report, and every tap on the card goes
 * to onClick.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.components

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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.captionBold
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse

@Composable
fun ReportRowComponent(
    report: ReportResponse,
    onClick: () -> Unit,
) {
    // The colour is read here in composable scope and captured, because the Canvas draw block
    // below runs in a DrawScope, where composable reads are not available.
    val inScreenBackgroundColor = AppTheme.colors.iconBackground
    // Date and time are formatted separately from the same lastUpdate value and joined with a
    // comma and a space. For example, a date part D and a time part T give "D, T".
    val date = KotlinDateAndTimeUtils.getDate(report.lastUpdate)
    val time = KotlinDateAndTimeUtils.getTime(report.lastUpdate)
    val dateTime = "$date, $time"

    // Modifier order matters. Clip comes before background so the card colour follows the rounded
    // shape. Clickable comes after clip so the touch ripple is clipped too. Padding comes last so
    // the padded margin is still tinted and tappable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .clickable {
                // The whole card is a single click target, so taps on the chip, the texts or the
                // arrow all end up here.
                onClick()
            }
            .padding(AppDimensions.d16)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // ROW WITH ICON AND TEXTS
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // ICON
                Box(contentAlignment = Alignment.Center) {
                    // The Box centres both children, so the circle drawn on this d40 canvas forms
                    // a badge behind the smaller d16 icon stacked on top of it.
                    Canvas(modifier = Modifier.size(AppDimensions.d40)) {
                        drawCircle(color = inScreenBackgroundColor)
                    }

                    // The drawable id comes from ReportType's mapping of the backend type string.
                    // The content description is null because the type label next to it already
                    // names the report.
                    Icon(
                        painter = painterResource(
                            ReportType.getIconByBackendType(
                                report.type
                            )
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d8, vertical = AppDimensions.d4)
                            .size(AppDimensions.d16),
                        tint = AppTheme.colors.iconAccentPrimary,
                    )
                }

                // The start padding separates the two texts from the icon badge. The outer Row
                // aligns them to the top of the badge rather than centring them.
                Column(modifier = Modifier.padding(start = AppDimensions.d16)) {
                    // FIRST TEXT - TYPE OF REPORT
                    Text(
                        text = stringResource(
                            ReportType.getTypeTextByBackendType(report.type)
                        ),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body2Medium
                    )

                    // This spacer adds a small gap between the type label and the timestamp.
                    Spacer(modifier = Modifier.height(AppDimensions.d4))

                    // SECOND TEXT - DATE AND TIME OF LAST UPDATE
                    Text(
                        text = dateTime,
                        color = AppTheme.colors.textPrimary
                    )
                }

            }

            // STATE CHIP
            Column(
                modifier = Modifier
                    .clip(AppTheme.shapes.roundedCornerD8)
                    .background(
                        ReportType.getReportStateChipBackgroundColorByState(
                            report.state
                        )
                    )
                    .padding(
                        horizontal = AppDimensions.d12,
                        vertical = AppDimensions.d6
                    )
            ) {
                // The chip's background, text and text colour each come from a separate ReportType
                // lookup on the same state. Every state therefore needs matching entries in all
                // three mappings to render consistently.
                Text(
                    text = stringResource(ReportType.getReportStateChipTextByState(report.state)),
                    color = ReportType.getReportStateChipTextColorByState(
                        report.state
                    ),
                    style = AppTheme.typography.captionBold
                )
            }
        }

        // The vertical padding places space above and below the thin line, separating the header
        // from the description row.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d16)
                .height(AppDimensions.d1),
            color = AppTheme.colors.borderSubtle
        )

        // DESCRIPTION AND NAVIGATION ICON ROW
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // DESCRIPTION TEXT
            Text(
                text = report.description,
                modifier = Modifier
                    .fillMaxWidth(0.8f),
                color = AppTheme.colors.textNormal,
                overflow = TextOverflow.Ellipsis,
                // to achieve overflow and ellipsis to work, we need to set
                // single line and modifier.fillMaxWidth()
                maxLines = 1,
                style = AppTheme.typography.body1
            )

            // ICON
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimensions.d24)
                    .padding(AppDimensions.d4),
                tint = AppTheme.colors.textNormal
            )
        }

    }
}
