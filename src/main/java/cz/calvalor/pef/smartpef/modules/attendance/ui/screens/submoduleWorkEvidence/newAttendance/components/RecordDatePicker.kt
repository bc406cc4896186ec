/*
 * Shows a record-date input row that opens a date picker dialog and passes a newly chosen day back
 * to the caller. The caller owns the selected date as an epoch-millisecond timestamp; clicking the
 * row sets local state that shows the dialog. Picks inside the dialog are held in a temporary date
 * until confirm. Confirm checks the date with isValidDateForSelection and isSubmittedMonth, turns
 * it into start-of-day millis in the system zone, and calls the setter only when the day changed.
 * Confirm, cancel and dismissal all close the dialog.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.DatePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.NewAttendanceTrailingInput
import cz.calvalor.pef.smartpef.modules.attendance.utils.isValidDateForSelection
import cz.calvalor.pef.smartpef.modules.attendance.utils.normalizeToNoon
import java.time.Instant
import java.time.ZoneId

@Composable
fun RecordDatePicker(
    selectedDateTimestamp: Long,
    setSelectedDateTimestamp: (Long) -> Unit,
    isSubmittedMonth: (String) -> Boolean,
) {
    var showDatePicker by remember { mutableStateOf(false) }
    // Keyed on the timestamp, so the LocalDate is recomputed only when the caller passes a new
    // value; it uses the device's default zone, the same zone used when the picked date is written
    // back.
    val selectedDate = remember(selectedDateTimestamp) {
        Instant.ofEpochMilli(selectedDateTimestamp).atZone(ZoneId.systemDefault()).toLocalDate()
    }

    if (showDatePicker) {
        // Keyed on selectedDate, so the dialog starts from the current date; this state lives only
        // while the dialog is composed, so picks that were never confirmed are dropped when it
        // closes.
        var tempDate by remember(selectedDate) {
            mutableStateOf(selectedDate)
        }

        DatePickerDialog(
            title = stringResource(R.string.attendance_record_date),
            selectedDate = selectedDate,
            onDateSelected = { tempDate = it },
            onDismiss = { showDatePicker = false },
            confirmButton =
                DialogButtonConfig(
                    text = stringResource(R.string.common_done),
                    onClick = {
                        val date = tempDate
                        if (isValidDateForSelection(date, isSubmittedMonth)) {
                            // Reached only for dates that isValidDateForSelection accepts; a
                            // rejected date leaves the caller's value unchanged, but the dialog
                            // still closes below.
                            val timestamp =
                                date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                            // Only report a change when the picked day differs from the current one
                            if (normalizeToNoon(timestamp) != normalizeToNoon(selectedDateTimestamp)) {
                                // The value passed is the start of the day, so the time of day
                                // held by the previous timestamp is not carried over.
                                setSelectedDateTimestamp(timestamp)
                            }
                        }
                        showDatePicker = false
                    },
                ),
            dismissButton =
                DialogButtonConfig(text = stringResource(R.string.common_cancel), onClick = { showDatePicker = false }),
        )
    }

    // The row renders the caller's timestamp rather than tempDate, so its display changes only
    // after the caller updates selectedDateTimestamp.
    InputRow(
        title = stringResource(R.string.attendance_record_date),
        leadingIcon = R.drawable.ic_calendar,
        paddingValues =
            PaddingValues(
                horizontal = AppDimensions.D16,
                vertical = AppDimensions.D18,
            ),
        onClick = { showDatePicker = true },
        trailingInput = {
            NewAttendanceTrailingInput(
                timestamp = selectedDateTimestamp,
                null,
            )
        },
    )
}
