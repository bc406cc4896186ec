/*
 * Renders a collapsible card where the user picks which vacation days count as half days. The
 * header row either toggles the day list through the caller's setter or, when there are no
 * vacation days, asks the caller to show an info dialog. While days are loading, the header shows
 * a spinner and is disabled. All state is hoisted: visibility, the day list and the selected half
 * days arrive as parameters, and every interaction only calls a callback, so nothing changes on
 * screen until the caller updates those values. Each day string is formatted for its label and
 * used unchanged as its selection key.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.components.inputs.MMCheckBox
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Keeps no state of its own. The checkbox reports through onCheckedChange, while a tap elsewhere
 * on the row reports through onSelectHalfDayOfVacation, so the caller decides whether both toggle
 * the same day.
 */
@Composable
fun SelectHalfDays(
    showHalfDays: Boolean,
    setShowVacationHalfDays: (Boolean) -> Unit,
    vacationDays: List<String>,
    selectedHalfDaysOfVacation: List<String>,
    onCheckedChange: (String) -> Unit,
    onSelectHalfDayOfVacation: (String) -> Unit,
    setShowInfoDialog: (Boolean) -> Unit,
    areVacationDaysForContractsLoading: Boolean
) {
    // Clipping the column to the rounded card shape keeps the backgrounds of the header and day
    // rows inside the card's corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.roundedCornerD16)
            .background(AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's shape depends on showHalfDays: square when collapsed, and with only the top
        // corners rounded when the list below is open.
        InputRow(
            title = stringResource(R.string.attendance_vacation_choose_half_days),
            leadingIcon = R.drawable.ic_calendar,

            trailingInput = {
                if (areVacationDaysForContractsLoading) {
                    // Icon placeholder with spinner
                    Box(
                        modifier = Modifier.size(AppDimensions.d24),
                        contentAlignment = Alignment.Center
                    ) {
                        // Sits inside the 24 dp box, so the spinner takes the same slot as the
                        // icons and the header keeps its size while loading.
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.colorPrimary)
                        )
                    }
                } else {
                    // Once loading has finished, an empty list shows an info icon instead of an
                    // arrow, because there is nothing to expand.
                    if (vacationDays.isEmpty()) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_info_filled),
                            contentDescription = null,
                            modifier = Modifier.size(AppDimensions.d24),
                            tint = AppTheme.colors.iconAccentPrimary
                        )
                    } else {
                        // The arrow points down when collapsed and is turned 180 degrees to point
                        // up while the list is open.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.quantum_ic_keyboard_arrow_down_white_36
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(AppDimensions.d24)
                                .rotate(
                                    if (showHalfDays) 180f else 0f
                                ),
                            tint = AppTheme.colors.iconDefault
                        )
                    }
                }
            },
            onClick = {
                if (vacationDays.isEmpty()) {
                    // With no days there is no list to open, so the tap is sent to the info dialog
                    // instead.
                    setShowInfoDialog(true)
                } else {
                    // Only asks the caller to flip visibility; the list appears once the caller
                    // passes the new showHalfDays back in.
                    setShowVacationHalfDays(!showHalfDays)
                }
            },
            isEnabled = !areVacationDaysForContractsLoading,
            paddingValues = PaddingValues(AppDimensions.d16, AppDimensions.d12),
            shape = if (!showHalfDays) RoundedCornerShape(AppDimensions.d0) else RoundedCornerShape(
                AppDimensions.d12,
                AppDimensions.d12,
                AppDimensions.d0,
                AppDimensions.d0,
            )
        )

        if (showHalfDays) {
            if (showHalfDays) {
                // A divider is drawn before every day, so the first one also separates the header
                // from the first day row.
                vacationDays.forEachIndexed { index, day ->
                    HorizontalDivider(
                        color = AppTheme.colors.borderSubtle
                    )
                    // Only the final row gets rounded bottom corners, matching the card. For
                    // example, with three days only index 2 is rounded.
                    val isLast = index == vacationDays.lastIndex
                    InputRow(
                        title = KotlinDateAndTimeUtils.formatDateWithDay(day),
                        trailingInput = {
                            Box(
                                modifier = Modifier.size(AppDimensions.d24),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The checked state comes from membership in
                                // selectedHalfDaysOfVacation using string equality. If the same
                                // day string appears twice in vacationDays, both rows show the
                                // same checked state.
                                MMCheckBox(
                                    modifier = Modifier.padding(AppDimensions.d0),
                                    checked = selectedHalfDaysOfVacation.contains(day),
                                    onCheckedChange = {
                                        onCheckedChange(day)
                                    }
                                )
                            }
                        },
                        onClick = {
                            onSelectHalfDayOfVacation(day)
                        },
                        paddingValues = PaddingValues(AppDimensions.d16, AppDimensions.d16),
                        shape = if (isLast) RoundedCornerShape(
                            bottomStart = AppDimensions.d12,
                            bottomEnd = AppDimensions.d12
                        ) else RoundedCornerShape(AppDimensions.d0)
                    )
                }
            }
        }
    }
}
