/*
 * Time-picker dialog seeded from an "HH:mm"-style string. It reports the confirmed hour and minute
 * as integers and, when restrictAfter14 is set, refuses to confirm times before 14:00.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.TimePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import java.time.LocalTime

@Composable
fun AttendanceTimePickerModal(
    onDismiss: () -> Unit,
    onConfirm: (kotlin.Int, Int) -> Unit,
    selectedTime: String?,
    restrictAfter14: Boolean = false
) {

    // "14:30" gives 14; a null or non-numeric string falls back to 12.
    val hour = selectedTime?.split(":")?.firstOrNull()?.toIntOrNull() ?: 12
    // "14" with no minute part gives 0.
    val minute = selectedTime?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0

    val time = LocalTime.of(hour, minute)
    // remember has no key, so the working value stays as first computed across recompositions and
    // only onTimeSelected changes it.
    var currentTime by remember { mutableStateOf(time) }

    TimePickerDialog(
        title = stringResource(id = R.string.select),
        selectedTime = time,
        onTimeSelected = {
            currentTime = it
        },
        onDismiss = onDismiss,
        confirmButton = DialogButtonConfig(
            text = stringResource(id = R.string.common_done),
            onClick = {
                // When restricted, only times from 14:00 to 23:59 can be confirmed
                if (restrictAfter14 && !(LocalTime.of(14,0)..LocalTime.of(23,59)).contains(currentTime)) {
                    // A rejected time, e.g. 13:45, leaves the dialog open and skips both onConfirm
                    // and onDismiss.
                    return@DialogButtonConfig
                }

                onConfirm(currentTime.hour, currentTime.minute)
                onDismiss()
            },
        ),
        dismissButton = DialogButtonConfig(
            text = stringResource(id = R.string.common_cancel),
            onClick = { onDismiss() },
        )
    )
}
