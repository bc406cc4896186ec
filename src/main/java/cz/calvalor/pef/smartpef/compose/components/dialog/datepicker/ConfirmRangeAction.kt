/*
 * Confirm handler for the range picker: reads both date states at click time, reports them as an
 * epoch-millisecond pair, then runs the primary button's click handler.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import java.time.LocalDate

internal class ConfirmRangeAction(
    private val onDateRangeSelected: (Pair<Long, Long>) -> Unit,
    private val primaryButton: DialogButtonConfig,
    private val startState: MutableState<LocalDate>,
    private val endState: MutableState<LocalDate>,
) : () -> Unit {
    override fun invoke() {
        val startMillis = startOf(startState).toEpochMilli()
        val endMillis = endOf(endState).toEpochMilli()
        onDateRangeSelected(startMillis to endMillis)
        // Runs after the range is reported, so the caller already has the selection when this
        // handler fires.
        primaryButton.onClick()
    }
}
