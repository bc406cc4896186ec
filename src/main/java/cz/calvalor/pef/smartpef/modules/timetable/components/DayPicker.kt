/*
 * Shows a Material 3 date picker dialog while the caller's flag is true, with Done and Cancel
 * buttons that run the caller's callbacks. The chosen date is written into the DatePickerState
 * passed in, so the caller reads it from there on confirm. Dismissing from outside the dialog and
 * pressing Cancel both run onDialogDismiss.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.ColorUtils
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * dateState has no default, so the caller must supply and hold it; the dialog keeps no selection
 * of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DayPicker(
    modifier: Modifier = Modifier,
    isDialogShown: Boolean = false,
    onDialogDismiss: () -> Unit = {},
    onDialogConfirm: () -> Unit = {},
    dateState: DatePickerState
) {
    // When the flag is false nothing is composed, and the dialog never closes itself: the
    // callbacks must set the flag to false.
    if (isDialogShown) {
        // Both buttons share the card background and positive accent colours; a fresh ColorUtils
        // is created separately for the dialog and for the picker.
        DatePickerDialog(
            modifier = modifier,
            onDismissRequest = {
                onDialogDismiss()
            },
            confirmButton = {
                TextButton(
                    onClick = onDialogConfirm,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.backgroundCard,
                        contentColor = AppTheme.colors.textAccentPositive
                    )
                ) { Text(text = stringResource(R.string.common_done)) }
            },
            colors = ColorUtils().getDatePickerColors(),
            dismissButton = {
                TextButton(
                    onClick = onDialogDismiss,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.backgroundCard,
                        contentColor = AppTheme.colors.textAccentPositive
                    )
                ) { Text(text = stringResource(R.string.common_cancel)) }
            }
        ) {

            // The mode toggle switches between calendar and text entry, and both modes write to
            // the same dateState.
            DatePicker(
                state = dateState,
                showModeToggle = true,
                colors = ColorUtils().getDatePickerColors()
            )


        }
    }
}
