/*
 * Writes each picked year-month into the temporary state that ConfirmMonthPicker reads; the view
 * model itself is not touched here.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import androidx.compose.runtime.MutableState
import java.time.YearMonth

private class UpdateTempYearMonth(
    private val tempYearMonthState: MutableState<YearMonth>,
) : (YearMonth) -> Unit {
    override operator fun invoke(yearMonth: YearMonth) {
        tempYearMonthState.value = yearMonth
    }
}
