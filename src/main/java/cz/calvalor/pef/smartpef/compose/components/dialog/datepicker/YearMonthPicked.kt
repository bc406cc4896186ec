/*
 * A one-argument callable that overwrites the shared displayed year-month with its argument, the
 * same write DisplayedYearMonthChanged makes.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.runtime.MutableState
import java.time.YearMonth

internal class YearMonthPicked(
    private val displayedYearMonth: MutableState<YearMonth>,
) : (YearMonth) -> Unit {
    override fun invoke(yearMonth: YearMonth) {
        displayedYearMonth.value = yearMonth
    }
}
