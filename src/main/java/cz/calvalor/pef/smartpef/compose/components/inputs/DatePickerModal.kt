/*
 * Shows a Material 3 date picker dialog that starts on the given timestamp and can block days
 * through an optional validator. Confirming passes the selected millis to onConfirm and then calls
 * onDismiss; cancel calls only onDismiss.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.ColorUtils

import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerModal(
    onDismissRequest: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Long) -> Unit,
    selectedDateTimestamp: Long,
    dateValidator: ((Long) -> Boolean)? = null
) {
    // remember has no keys, so the starting date and the captured validator come from the first
    // composition only.
    val datePickerState = remember {
        DatePickerState(
            locale = Locale.getDefault(),
            initialSelectedDateMillis = selectedDateTimestamp,
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // With no validator every day can be picked; otherwise the validator decides
                    // for each day, given as UTC millis.
                    return dateValidator?.invoke(utcTimeMillis) ?: true
                }
            }
        )
    }
    val colors = ColorUtils().getDatePickerColors()

    // Confirm stays disabled until a date is selected. Its click reports the date and then calls
    // onDismiss, so callers should close the dialog in onDismiss. Tapping outside or pressing back
    // goes to onDismissRequest instead.
    DatePickerDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = {
                        datePickerState.selectedDateMillis?.let { dateMilis ->
                            onConfirm(dateMilis)
                        }
                        onDismiss()
                    },
                enabled = datePickerState.selectedDateMillis != null) {
                Text(text = stringResource(id = R.string.dialog_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = R.string.dialog_cancel))
            }
        },
        colors = colors
    ) {
        // With the mode toggle hidden, the picker stays in calendar mode and offers no text entry.
        DatePicker(
            state = datePickerState,
            showModeToggle = false,
            colors = ColorUtils().getDatePickerColors()
        )
    }
}
