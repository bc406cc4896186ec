/*
 * A one-argument callable that replaces the shared displayed year-month with whatever value it is
 * passed.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.YearMonth

internal class DisplayedYearMonthChanged(
    private val displayedYearMonth: MutableState<YearMonth>,
) : (YearMonth) -> Unit {
    override fun invoke(newYearMonth: YearMonth) {
        displayedYearMonth.value = newYearMonth
    }
}
