/*
 * Renders the status card on a report's detail screen from a single ReportResponse. The card's
 * header row always shows a status label and a coloured chip, whose background, text and text
 * colour all come from ReportType lookups keyed by report.state. Below a divider, the body depends
 * on the state: solved and rejected reports show one message row, and any other non-pending state
 * shows the response plus the last-update date. The private RowComponent draws each of these rows
 * as a circular icon badge beside an optional title and a text line.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.components

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.captionBold
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.reporting.data.ReportType
import cz.calvalor.pef.smartpef.modules.reporting.data.enums.ReportEventStates
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse

/**
 * Reads only state, response and lastUpdate from the report, and every visual choice branches on
 * comparisons of state against ReportEventStates values.
 */
@Composable
fun ReportDetailStateComponent(report: ReportResponse) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .padding(AppDimensions.d16)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
            ,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column() {
                Text(
                    text = stringResource(R.string.reporting_detail_status)
                ,
                    color = AppTheme.colors.textHeading,
                    style = AppTheme.typography.subtitle1Medium
                    )
            }
            // The chip's background, label and text colour are three separate ReportType lookups
            // on the same state, so a new state has to be handled in all three for the chip to
            // stay consistent.
            Column(
                modifier= Modifier
                    .clip(AppTheme.shapes.roundedCornerD8)
                    .background(ReportType.getReportStateChipBackgroundColorByState(report.state))
                    .padding(horizontal = AppDimensions.d12, vertical = AppDimensions.d6)
            ) {
                Text(
                    text = stringResource(ReportType.getReportStateChipTextByState(report.state)),
                    color = ReportType.getReportStateChipTextColorByState(report.state),
                    style = AppTheme.typography.captionBold
                    )
            }
        }
        // Column is inline, so this return exits the whole function, not just the lambda: a
        // pending report shows only the header row, with no divider and no body.
        if(report.state == ReportEventStates.PendingState.state) return

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d16)
                .height(AppDimensions.d1),
            color = AppTheme.colors.borderSubtle
        )
        // Solved and rejected reports take this branch; every other non-pending state falls to the
        // else branch.
        if(report.state == ReportEventStates.SolvedState.state || report.state == ReportEventStates.RejectedState.state) {
            // A null or blank response falls back to the localized chip text for the state, so a
            // solved report with response "  " shows the solved label rather than an empty line.
            val outputText = report.response.takeIf { !it.isNullOrBlank() } ?:
                if(report.state == ReportEventStates.SolvedState.state)
                    stringResource(id = R.string.report_chip_state_solved)
                else
                    stringResource(id = R.string.report_chip_state_rejected)
            // The empty title makes RowComponent skip its heading line and spacer, leaving only
            // the message text beside the icon.
            RowComponent(
                title = "",
                text = outputText,
                icon = R.drawable.ic_message
            )
        }else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // A null response becomes "" through orEmpty, which hides the title and leaves
                // only the "being solved" text.
                RowComponent(
                    title = report.response.orEmpty(),
                    text = stringResource(R.string.reproting_detail_status_being_solved),
                    icon = R.drawable.ic_message
                )
                Spacer(modifier = Modifier.height(AppDimensions.d16))
                // The lastUpdate value is turned into a day-month-year string by DateAndTimeUtils
                // and shown as the title, with the last-update label under it.
                RowComponent(
                    title = DateAndTimeUtils.getDayMonthYearFromUnixTime(report.lastUpdate),
                    text = stringResource(R.string.reporting_detail_status_last_update),
                    icon = R.drawable.ic_eye
                )
            }
        }
    }
}

/**
 * Draws one body row: a filled circle with the icon centred over it, a 16dp gap, then a column
 * with the optional title above the text. iconBackgroundColor has a default, so the callers in
 * this file set only title, text and icon.
 */
@Composable
private fun RowComponent(
    title: String,
    text: String,
    iconBackgroundColor: Color = AppTheme.colors.iconBackground,
    @DrawableRes
    icon: Int
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The Canvas only fixes the badge at 40dp and paints the circle. The Icon is a later
            // child of the same centred Box, so it is drawn on top of the circle.
            Canvas(
                modifier = Modifier
                    .size(AppDimensions.d40)
            ) {
                drawCircle(
                    color = iconBackgroundColor
                )
            }
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d8, vertical = AppDimensions.d4)
                    .size(AppDimensions.d16),
                tint = AppTheme.colors.iconAccentPrimary
            )
        }
        Spacer(modifier = Modifier.size(AppDimensions.d16))
        Column(
        ) {
            // An empty title drops both the heading Text and the 4dp spacer under it, so the text
            // line sits alone instead of below a blank gap.
            if(title.isNotEmpty()){
                Text(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.8f)
                    ,
                    text = title,
                    color = AppTheme.colors.textHeading,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.body1
                )
                Spacer(modifier = Modifier.size(AppDimensions.d4))
            }
            // Both text lines take 0.8 of the width available to them and use ellipsis overflow,
            // and the body text uses a different colour and style from the title.
            Text(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.8f)
                ,
                text = text,
                color = AppTheme.colors.textNormal,
                overflow = TextOverflow.Ellipsis,
                style = AppTheme.typography.body2
            )
        }
    }

}
