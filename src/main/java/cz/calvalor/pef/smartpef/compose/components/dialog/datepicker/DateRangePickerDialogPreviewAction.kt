/*
 * Shows DateRangePickerDialog in the preview, already open with a fixed five-day range and empty
 * callbacks.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDate

@Preview
@Composable
internal fun DateRangePickerDialogPreview() {
    // PreviewContainer wraps the dialog so it gets the app theme.
    PreviewContainer {
        DateRangePickerDialog(
            isOpen = true,
            dateRangeState = DatePickerState.DateRangeState(
                startDate = LocalDate.of(2025, 1, 1),
                endDate = LocalDate.of(2025, 1, 5)
            ),
            onConfirmClick = { start, end -> },
            onDismiss = {}
        )
    }
}
