/*
 * Writes the received month into the shared viewed-month state; the calendar content gets it as
 * its onPrevMonth callback.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.YearMonth

internal class ViewMonthUpdater(
    private val viewMonthState: MutableState<YearMonth>,
) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        setViewMonth(viewMonthState, month)
    }
}
