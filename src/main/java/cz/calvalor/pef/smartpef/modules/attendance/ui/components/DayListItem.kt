/*
 * Renders one day of the monthly attendance list as a clickable row. The title is the formatted
 * date, and the trailing area shows an arrow, optionally preceded by a status icon. The centre
 * shows captions with worked hours against the time fund and the day's note. The icon choice is
 * worked out from the day's vacationTexts before the row is built, and onClick goes straight to
 * InputRow.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonthItem
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatHours

@Composable
fun DayListItem(
    day: MappedDaysOfMonthItem,
    onClick: () -> Unit = {},
) {
    // True when any vacation text has barva exactly equal to "cervena", compared case-sensitively.
    // A null vacationTexts list gives false through the elvis.
    val hasRedWarning = day.vacationTexts?.any { it.barva == "cervena" } ?: false
    // Uncolored interruptions that mark a submitted or approved vacation
    val hasVacationWarning = day.vacationTexts?.any {
        // Requires a null barva, so a coloured entry with the same text does not count here. The
        // contains checks match the phrase anywhere in the text, case-sensitively.
        it.barva == null && (it.text.contains("Dovolenka schválena") || it.text.contains("Dovolenka podána"))
    } ?: false
    val shouldShowWarningIcon = hasRedWarning || hasVacationWarning

    InputRow(
        title = KotlinDateAndTimeUtils.formatSingleDateWithDay(day.date),
        trailingInput = {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The red check wins over the vacation check. For example, hasRedWarning=true with
                // hasVacationWarning=true draws only ic_circle_warning with the destructive tint,
                // while hasVacationWarning alone draws ic_flight_takeoff with the default tint.
                if (shouldShowWarningIcon) {
                    Icon(
                        painter = painterResource(
                            id = if (hasRedWarning) R.drawable.ic_circle_warning else R.drawable.ic_flight_takeoff
                        ),
                        contentDescription = null,
                        tint = if (hasRedWarning) AppTheme.colors.iconAccentDestructive else AppTheme.colors.iconDefault
                    )
                    // The gap is added only together with the status icon, so without an icon the
                    // arrow sits alone at the end of the row.
                    Spacer(modifier = Modifier.width(AppDimensions.D8))
                }
                // The arrow is always drawn, whatever the warnings.
                Icon(
                    painter = painterResource(R.drawable.arrow_right),
                    contentDescription = null,
                    tint = AppTheme.colors.iconDefault
                )
            }
        },
        centerContent = {

            if (day.numberOfWorkHours != 0.0) {
                // The hours caption is skipped only when numberOfWorkHours is exactly 0.0. A null
                // value is not equal to 0.0, so the caption still appears, with empty bold values.
                Spacer(modifier = Modifier.height(AppDimensions.D4))
                val hoursStats = buildAnnotatedString {
                    append(stringResource(R.string.attendance_total_hours))
                    append(": ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        // A null value appends an empty string, leaving only the label and colon,
                        // for example "label: • ...".
                        append(day.numberOfWorkHours?.formatHours(false) ?: "")
                    }
                    append(" • ")
                    append(stringResource(R.string.attendance_time_fund))
                    append(": ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(day.workFundHours?.formatHours(false) ?: "")
                    }
                }

                // Two lines with an ellipsis keep long localised labels from growing the row.
                Text(
                    text = hoursStats,
                    color = AppTheme.colors.textNormal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.caption,
                )
            }

            if (!day.note.isNullOrEmpty()) {
                // Shown only for a non-null, non-empty note, with the same spacing and caption
                // style as the hours line above.
                Spacer(modifier = Modifier.height(AppDimensions.D4))
                Text(
                    text = day.note,
                    color = AppTheme.colors.textNormal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.caption,
                )
            }
        },
        paddingValues = PaddingValues(AppDimensions.D16),
        onClick = onClick
    )
}
