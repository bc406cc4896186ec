/*
 * Month picker handler: stores the chosen month as the viewed month, then sets the mode to
 * CALENDAR so the picker returns to calendar content showing that month.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode
import java.time.YearMonth

internal class MonthYearSelector(
    private val viewMonthState: MutableState<YearMonth>,
    private val modeState: MutableState<PickerMode>,
) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        setViewMonth(viewMonthState, month)
        setMode(modeState, PickerMode.CALENDAR)
    }
}
