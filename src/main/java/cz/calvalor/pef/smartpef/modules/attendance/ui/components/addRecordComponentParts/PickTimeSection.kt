/*
 * Shows a card with a header row and two tappable rows for a work record's start and end time,
 * each of which opens a time-picker modal. Two remembered flags decide which modal is open.
 * Confirming a pick formats the hour and minute as zero-padded HH:mm, passes it with the record's
 * uuid to setStartTime or setEndTime, and closes the modal. The rows show the startTime and
 * endTime the caller passes in, so a new pick appears only after the caller updates those values.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components.addRecordComponentParts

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
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceTimePickerModal
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.TimeTrailingInput

import java.util.UUID

/**
 * Holds no time values itself: the caller owns both times and both error flags and gets every
 * change through the two callbacks.
 */
@Composable
fun PickTimeSection(
    startTime: String?,
    endTime: String?,
    attendanceRecord: MappedWorkRecordItem,
    setStartTime: (String, UUID) -> Unit,
    setEndTime: (String, UUID) -> Unit,
    isStartTimeError: Boolean = false,
    isEndTimeError: Boolean = false,
) {
    // These flags are kept across recompositions by remember, but they are lost if the section
    // leaves the composition.
    var showStartTimePicker by remember { mutableStateOf(false) }
    var showEndTimePicker by remember { mutableStateOf(false) }

    if (showStartTimePicker) {
        // Worked examples of the formatting: hour 9, minutes 5 gives "09:05"; hour 14, minutes 7
        // gives "14:07"; hour 9, minutes 30 gives "09:30"; hour 14, minutes 30 gives "14:30".
        // Dismissing only closes the modal and leaves the start time as it was.
        AttendanceTimePickerModal(
            onDismiss = { showStartTimePicker = false },
            onConfirm = { hour, minutes ->
                // Format as HH:mm, zero-padding single-digit hours and minutes
                val concreteStartTime: String =
                    if (hour < 10 && minutes < 10) "0$hour:0$minutes" else if (minutes < 10) "$hour:0$minutes" else if (hour < 10) "0$hour:$minutes" else "$hour:$minutes"
                setStartTime(concreteStartTime, attendanceRecord.uuid)
                showStartTimePicker = false
            },
            selectedTime = startTime
        )
    }

    if (showEndTimePicker) {
        // Uses the same formatting chain as the start picker, so any change to the format must be
        // made in both places.
        AttendanceTimePickerModal(
            onDismiss = { showEndTimePicker = false },
            onConfirm = { hour, minutes ->
                val concreteEndTime: String =
                    if (hour < 10 && minutes < 10) "0$hour:0$minutes" else if (minutes < 10) "$hour:0$minutes" else if (hour < 10) "0$hour:$minutes" else "$hour:$minutes"
                setEndTime(concreteEndTime, attendanceRecord.uuid)
                showEndTimePicker = false
            },
            selectedTime = endTime
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row only: it has no onClick and an empty trailingInput, so tapping it does
        // nothing.
        InputRow(
            title = stringResource(R.string.common_time),
            leadingIcon = R.drawable.ic_time,
            trailingInput = {},
            paddingValues = PaddingValues(AppDimensions.d16, AppDimensions.d12),
            shape = RoundedCornerShape(AppDimensions.d0)
        )

        HorizontalDivider(color = AppTheme.colors.borderSubtle)

        // When startTime is null, the prompt string is shown in place of a time. The error state
        // is true if either the caller's flag or the record's isTimeOverlappedError is set, so an
        // overlap marks both rows at once.
        InputRow(
            title = stringResource(R.string.common_start),
            onClick = { showStartTimePicker = true },
            trailingInput = {
                TimeTrailingInput(
                    time = startTime,
                    text = if (startTime == null) stringResource(R.string.attendance_vacation_choose_date) else null,
                    isTimeError = isStartTimeError || attendanceRecord.isTimeOverlappedError,
                )
            },
            paddingValues = PaddingValues(AppDimensions.d16, AppDimensions.d12),
            shape = RoundedCornerShape(AppDimensions.d0)
        )

        HorizontalDivider(color = AppTheme.colors.borderSubtle)

        // Works the same way as the start row, but uses endTime, isEndTimeError and the end picker
        // flag.
        InputRow(
            title = stringResource(R.string.common_end),
            onClick = { showEndTimePicker = true },
            trailingInput = {
                TimeTrailingInput(
                    time = endTime,
                    text = if (endTime == null) stringResource(R.string.attendance_vacation_choose_date) else null,
                    isTimeError = isEndTimeError || attendanceRecord.isTimeOverlappedError,
                )
            },
            paddingValues = PaddingValues(AppDimensions.d16, AppDimensions.d12),
            shape = RoundedCornerShape(AppDimensions.d0)
        )
    }
}
