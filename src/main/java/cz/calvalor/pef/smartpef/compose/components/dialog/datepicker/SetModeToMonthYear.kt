/*
 * Title-click handler: switches the shared mode state to MONTH_YEAR, which makes the picker show
 * month selection instead of the calendar.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode

internal class SetModeToMonthYear(
    private val modeState: MutableState<PickerMode>,
) : () -> Unit {
    override fun invoke() {
        setMode(modeState, PickerMode.MONTH_YEAR)
    }
}
