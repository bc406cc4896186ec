/*
 * A no-argument callable that commits the pending date-time held in shared Compose state.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import java.time.LocalDateTime

internal class ConfirmDateTimeAction(
    private val onDateTimeSelected: (LocalDateTime) -> Unit,
    private val primaryButton: DialogButtonConfig,
    private val tempDateTime: MutableState<LocalDateTime>,
) : () -> Unit {
    override fun invoke() {
        // The selection callback gets the pending value before the primary button's own click
        // handler runs.
        onDateTimeSelected(tempDateTime.value)
        primaryButton.onClick()
    }
}
