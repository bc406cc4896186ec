/*
 * Renders one attendance record as a rounded card with a circled icon, a title, the formatted date
 * and a duration badge on the right. The record type drives three choices: the drawable, the title
 * string and the badge text built by formatWorkTimeOrBreak. The icon and title map WORK and BREAK
 * explicitly and send every other type to a shared fallback. The date and both times are plain
 * strings passed unchanged into formatting helpers, and the composable keeps no state of its own.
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.compose.theme.captionMedium
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceRecordTypeEnum
import cz.calvalor.pef.smartpef.modules.attendance.utils.formatWorkTimeOrBreak

/**
 * The card recomposes only from its four arguments, and nothing here parses or validates the
 * strings before they reach the helpers.
 */
@Composable
fun DayDetailNonAcademicWorkComponent(
    startTime: String,
    endTime: String,
    date: String,
    typeEnum: AttendanceRecordTypeEnum,
) {

    // Modifier order matters: clip comes before background so the card colour gets rounded
    // corners, and padding comes after background so the D16 inset lies inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape = AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard)
            .padding(
                all = AppDimensions.D16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the icon and title group to the start edge and the duration badge to
        // the end edge, with any spare width left between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The D12 end padding is the gap between the circled icon and the title column.
                Column(
                    modifier = Modifier.padding(end = AppDimensions.D12),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Box children are stacked in declaration order, so the D16 icon is drawn on
                    // top of the D32 circle, and both are centred.
                    Box(contentAlignment = Alignment.Center) {
                        // Read in composition, the draw lambda cannot access the theme
                        val iconBackgroundColor = AppTheme.colors.iconBackground
                        // drawCircle with no radius or centre uses half the smaller side and the
                        // canvas centre, so the circle exactly fills the D32 square.
                        Canvas(
                            modifier = Modifier.size(AppDimensions.D32)
                        ) {
                            drawCircle(
                                color = iconBackgroundColor
                            )
                        }

                        // Any type other than WORK or BREAK falls to ic_x, which pairs with the
                        // interruption title chosen in the matching branch below.
                        val drawableId = when (typeEnum) {
                            AttendanceRecordTypeEnum.WORK -> {
                                R.drawable.ic_work
                            }

                            AttendanceRecordTypeEnum.BREAK -> {
                                R.drawable.ic_coffee
                            }

                            else -> {
                                R.drawable.ic_x
                            }
                        }

                        // A null contentDescription makes accessibility services skip the icon.
                        // The record type is still announced through the title text next to it.
                        Icon(
                            painter = painterResource(id = drawableId),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimensions.D16),
                            tint = AppTheme.colors.iconAccentPrimary
                        )
                    }

                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // This when must keep the same branches as the drawable selection above. A new
                    // type that needs its own look has to be added to both, or it gets the
                    // fallback icon and the interruption title.
                    val title = when (typeEnum) {
                        AttendanceRecordTypeEnum.WORK -> {
                            R.string.attendance_work
                        }

                        AttendanceRecordTypeEnum.BREAK -> {
                            R.string.attendance_work_type_break
                        }

                        else -> {
                            R.string.attendance_interruption
                        }
                    }

                    Text(
                        text = stringResource(id = title),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body2Medium
                    )

                    // D4 separates the title line from the date caption.
                    Spacer(modifier = Modifier.height(AppDimensions.D4))

                    // The raw date string is formatted here. The card itself never interprets it.
                    Text(
                        text = KotlinDateAndTimeUtils.formatSingleDate(date),
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.caption
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {

                // This uses the same clip, background and padding order as the card, giving a
                // smaller rounded chip with D12 horizontal and D6 vertical inset.
                Column(
                    modifier = Modifier
                        .clip(shape = AppTheme.shapes.roundedCornerD8)
                        .background(AppTheme.colors.backgroundInput)
                        .padding(
                            horizontal = AppDimensions.D12,
                            vertical = AppDimensions.D6,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The minutes label is resolved with stringResource in composition and passed
                    // in as plain text, so formatWorkTimeOrBreak receives an already localized
                    // unit.
                    Text(
                        text = formatWorkTimeOrBreak(
                            typeEnum,
                            startTime,
                            endTime,
                            stringResource(
                                R.string.attendance_minutes
                            )
                        ),
                        color = AppTheme.colors.textNormal,
                        style = AppTheme.typography.captionMedium
                    )
                }
            }
        }
    }
}
