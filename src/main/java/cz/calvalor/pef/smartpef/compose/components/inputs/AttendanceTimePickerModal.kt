package cz.calvalor.pef.smartpef.compose.components.inputs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.timetable.components.TimePicker

import java.time.LocalTime

/**
 * Time picker modal using Compose's TimePicker, Material3 style.
 * Always shows only time (no date).
 *
 * @param onDismiss Called when dialog is dismissed.
 * @param onConfirm Called with the chosen time.
 * @param selectedTime The current time string (format "HH:mm").
 * @param restrictAfter14 If true, only allows times between 14:00 and 23:59.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttendanceTimePickerModal(
    onDismiss: () -> Unit,
    onConfirm: (hour: Int, minute: Int) -> Unit,
    selectedTime: String?,
    restrictAfter14: Boolean = false,
) {
    // Parse initial time from selectedTime string or default to 12:00
    val (hour, minute) = selectedTime?.split(":")?.let {
        // Each part falls back on its own. For example, "9" gives 9:00 and "x:30" gives 12:30.
        val h = it.getOrNull(0)?.toIntOrNull() ?: 12
        val m = it.getOrNull(1)?.toIntOrNull() ?: 0
        h to m
    } ?: (12 to 0)

    // Remembered without keys, so a later selectedTime does not reset a picker that is already
    // open.
    val timeState = remember {
        TimePickerState(
            initialHour = hour,
            initialMinute = minute,
            is24Hour = true
        )
    }

    // Recomputed whenever the picked hour or minute changes. With the restriction off, confirm is
    // always enabled.
    val allowed = remember(timeState.hour, timeState.minute, restrictAfter14) {
        if (restrictAfter14) {
            val localTime = LocalTime.of(timeState.hour, timeState.minute)
            val min = LocalTime.of(14, 0)
            // Both ends are inclusive, so 14:00 and 23:59 pass but 13:59 does not.
            val max = LocalTime.of(23, 59)
            localTime in min..max
        } else true
    }

    // Confirm reads the picker's state at click time, not the parsed initial time.
    TimePicker(
        shouldShowDialog = true,
        onDismiss = onDismiss,
        onConfirm = { onConfirm(timeState.hour, timeState.minute) },
        textButtonSet = R.string.select,
        timePickerState = timeState,
        enabledConfirmButton = allowed
    )
}
