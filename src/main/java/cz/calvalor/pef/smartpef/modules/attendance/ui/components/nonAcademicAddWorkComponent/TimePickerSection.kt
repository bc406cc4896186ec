/*
 * Shows a card with a heading row and two tappable rows for the start and end time. Tapping a row
 * sets a remembered flag that opens a time-picker modal. Confirming the modal formats the hour and
 * minute into a string and passes it, with recordUUID, to setStartTime or setEndTime. The shown
 * times are not kept here, so the caller must store the value and recompose with the new startTime
 * or endTime. A row is marked as an error only when isValidated is true and its validity flag is
 * false, so null leaves it unmarked.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.nonAcademicAddWorkComponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceTimePickerModal
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.TimeTrailingInput
import java.util.UUID

/**
 * Custom time picker input formed by stacked input rows with start time and end time
 */
@Composable
fun TimePickerSection(
    startTime: String?,
    endTime: String?,
    recordUUID: UUID,
    setStartTime: (String, UUID) -> Unit,
    setEndTime: (String, UUID) -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(AppDimensions.d0),
    isSelectedStartTimeValid: Boolean? = null,
    isSelectedEndTimeValid: Boolean? = null,
    isValidated: Boolean? = null,
    onResetClick: (() -> Unit)? = null,
) {
    //Display start or end time dialog
    var showStartTimePicker by remember {
        // The flags are remembered across recompositions, so an open modal stays open while the
        // parent recomposes.
        mutableStateOf(false)
    }
    var showEndTimePicker by remember {
        mutableStateOf(false)
    }

    //Start and end time picker dialogs
    if (showStartTimePicker) {
        // The current startTime is passed in as the preselected value; dismissing only closes the
        // modal and leaves the stored start time unchanged.
        AttendanceTimePickerModal(
            onDismiss = {
                showStartTimePicker = false
            },
            onConfirm = { hour, minute ->

                val selectedTime = when {
                    // Only the minute is padded and the hour is written as given, so hour 14 with
                    // minute 0 gives "14:00" and hour 8 with minute 0 gives "8:00".
                    minute == 0 -> "$hour:00"
                    // Minutes 1 to 9 get a leading zero, so hour 9 with minute 5 gives "9:05"
                    // rather than "9:5".
                    minute < 10 -> "$hour:0$minute"
                    else -> "$hour:$minute"
                }

                setStartTime(selectedTime, recordUUID)
                showStartTimePicker = false
            },
            selectedTime = startTime,
        )
    }
    // Mirrors the start-time block but writes through setEndTime, so both times end up in the same
    // H:MM or HH:MM form.
    if (showEndTimePicker) {
        AttendanceTimePickerModal(
            onDismiss = {
                showEndTimePicker = false
            },
            onConfirm = { hour, minute ->

                val selectedTime = when {
                    // Same formatting as for the start time, for example hour 17 with minute 45
                    // gives "17:45" and minute 0 gives "17:00".
                    minute == 0 -> "$hour:00"
                    minute < 10 -> "$hour:0$minute"
                    else -> "$hour:$minute"
                }

                setEndTime(selectedTime, recordUUID)
                showEndTimePicker = false
            },
            selectedTime = endTime,
        )
    }

    // Clipping comes before the background, so the card colour follows the shape's corners. The
    // heading row below has an empty trailing input and is the only row that receives
    // onResetClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color = AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Time input field heading
        InputRow(
            title = stringResource(id = R.string.common_time),
            leadingIcon = R.drawable.ic_time,
            onResetClick = onResetClick,
            trailingInput = {

            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d12,
            ),
            shape = RoundedCornerShape(AppDimensions.d0),
        )

        // Dividers separate the heading, start and end rows. When a time is null, its row passes a
        // placeholder string resource instead of a time.
        HorizontalDivider(color = AppTheme.colors.borderSubtle)

        //Start time input field
        InputRow(
            title = stringResource(id = R.string.common_start),
            onClick = { showStartTimePicker = true },
            trailingInput = {
                TimeTrailingInput(
                    time = startTime,
                    text = if (startTime == null) stringResource(id = R.string.attendance_vacation_choose_date) else null,
                    isTimeError = (isValidated == true && isSelectedStartTimeValid == false),
                )
            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d12,
            ),
            shape = RoundedCornerShape(AppDimensions.d0),
        )

        // The end row rounds only its bottom corners with d12, while the heading and start rows
        // keep square d0 corners.
        HorizontalDivider(color = AppTheme.colors.borderSubtle)

        //End time input field
        InputRow(
            title = stringResource(id = R.string.common_end),
            onClick = { showEndTimePicker = true },
            trailingInput = {
                TimeTrailingInput(
                    time = endTime,
                    text = if (endTime == null) stringResource(id = R.string.attendance_vacation_choose_date) else null,
                    isTimeError = (isValidated == true && isSelectedEndTimeValid == false),
                )
            },
            paddingValues = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d12,
            ),
            shape = RoundedCornerShape(
                topStart = AppDimensions.d0,
                topEnd = AppDimensions.d0,
                bottomStart = AppDimensions.d12,
                bottomEnd = AppDimensions.d12,
            ),
        )
    }
}
