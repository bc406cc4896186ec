/*
 * A no-argument callable that switches the shared picker mode state to month-and-year, whatever
 * mode was active before.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode

internal class SetMonthYearModeAction(
    private val currentMode: MutableState<PickerMode>,
) : () -> Unit {
    override fun invoke() {
        currentMode.value = PickerMode.MONTH_YEAR
    }
}
