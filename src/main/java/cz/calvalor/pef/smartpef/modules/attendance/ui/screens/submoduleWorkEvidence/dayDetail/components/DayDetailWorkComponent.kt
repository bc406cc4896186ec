/*
 * Renders one work record as a rounded card for a day detail screen. The top row shows a circular
 * icon, a title chosen by whether the record's activity code falls in 200..300, the record's
 * formatted date under the title, and a time range chip on the right built from the start and end
 * times. Below a divider, the record's code is looked up in the code list to print the code with
 * its activity name. The composable keeps no state of its own and reads everything from the record
 * and code list passed in on each recomposition.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.captionMedium
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem

/**
 * Preconditions: record.recordActivityType must be non-null, because it is force-unwrapped in
 * three places, and codeList.activityType must contain an entry with the same activityCode;
 * otherwise composition throws.
 */
@Composable
fun DayDetailWorkComponent(
    record: MappedWorkRecordItem,
    codeList: MappedCodeListWrapper
) {

    // Clipping comes before the background so the card color fills only the rounded shape, and the
    // padding is applied inside that colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .padding(AppDimensions.D16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the icon and title group to the left edge and the time chip to the
        // right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.padding(end = AppDimensions.D12),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // The color is read here, in the composable body, and captured by the draw
                        // lambda, which runs at draw time rather than during composition.
                        val iconBackgroundColor = AppTheme.colors.iconBackground
                        Canvas(modifier = Modifier.size(AppDimensions.D32), onDraw = {
                            drawCircle(
                                color = iconBackgroundColor
                            )
                        })
                        // The range 200..300 includes both ends, so codes 200 and 300 both get
                        // ic_work, while 150 or 301 gets ic_x. The title text below uses the same
                        // test, so the icon and title stay in step.
                        Icon(
                            painter = painterResource(
                                if(record.recordActivityType!!.activityCode.toInt() in 200..300) R.drawable.ic_work else R.drawable.ic_x
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimensions.D16),
                            tint = AppTheme.colors.iconAccentPrimary
                        )
                    }
                }

                Column {
                    Text(
                        text = if(record.recordActivityType!!.activityCode.toInt() in 200..300) stringResource(R.string.attendance_work) else stringResource(R.string.attendance_interruption),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body2Medium
                    )
                    Spacer(modifier = Modifier.height(AppDimensions.D4))
                    Text(
                        text = KotlinDateAndTimeUtils.formatSingleDate(record.date),
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.caption
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                // The padding sits inside the clipped background, so the chip keeps its input
                // color around the text.
                Column(
                    modifier = Modifier
                        .clip(AppTheme.shapes.roundedCornerD8)
                        .background(AppTheme.colors.backgroundInput)
                        .padding(horizontal = AppDimensions.D12, vertical = AppDimensions.D6),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the first five characters of each time are kept, and each time string
                    // is expected to have at least that many. For example, start "08:30:00" and
                    // end "16:45:00" give "08:30 - 16:45". A null or blank end time shows an open
                    // range such as "08:30 -".
                    Text(
                        text = if (record.endTime != null && record.endTime.isNotBlank()) {
                            "${record.startTime?.substring(0, 5)} - ${record.endTime.substring(0, 5)}"
                        } else {
                            "${record.startTime?.substring(0, 5)} -"
                        },
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.captionMedium
                    )
                }
            }
        }
        // The same spacing above and below the one-unit-high divider separates the header from the
        // code description.
        Spacer(modifier = Modifier.height(AppDimensions.D16))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimensions.D1),
            color = AppTheme.colors.borderSubtle
        )
        Spacer(modifier = Modifier.height(AppDimensions.D16))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            val recordCode = record.recordActivityType!!.activityCode
            // first returns the earliest matching entry, so duplicate codes in the list resolve to
            // the first one, and a code with no match throws NoSuchElementException.
            val type = codeList.activityType.first { it.activityCode == recordCode }
            // The result reads as the code, a dash, then the name, for example "250 - " followed
            // by that entry's activityName. Long names are cut after three lines with an ellipsis.
            Text(text = "${recordCode} - ${type.activityName}", color = AppTheme.colors.textNormal, style = AppTheme.typography.body2, overflow = TextOverflow.Ellipsis, maxLines = 3)
        }
    }
}
