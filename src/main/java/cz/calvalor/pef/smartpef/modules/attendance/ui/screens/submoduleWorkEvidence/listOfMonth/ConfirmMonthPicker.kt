/*
 * Applies the year-month held in the temporary picker state to the view model, changing month and
 * year only where they differ from the UI state, then closes the picker.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import java.time.YearMonth

class ConfirmMonthPicker(
    private val uiState: State<ListOfMonthDaysUiState>,
    private val viewModel: ListOfMonthDaysViewModel,
    private val tempYearMonthState: MutableState<YearMonth>,
) : () -> Unit {
    override operator fun invoke() {
        val month = tempYearMonthState.value.monthValue.toString().padStart(2, '0')
        // Month 3 becomes "03" to match monthOfYear; if no entry matches, the current month is
        // kept, so no month change is made.
        val selectedMonthFromPicker = MonthsEnum.entries.find { it.monthOfYear == month }
            ?: uiState.value.selectedMonth

        if (selectedMonthFromPicker != uiState.value.selectedMonth) {
            viewModel.setSelectedMonth(selectedMonthFromPicker)
        }

        val year = tempYearMonthState.value.year.toString()

        if (year != uiState.value.selectedYear) {
            viewModel.setSelectedYear(year)
            // setSelectedYear keeps the loaded days, so the same month of another year is fetched
            // here; a changed month is already being fetched by setSelectedMonth.
            if (selectedMonthFromPicker == uiState.value.selectedMonth) viewModel.forceReload()
        }

        // Runs on every path, so the picker closes even when nothing changed.
        viewModel.setShowMonthPicker(false)
    }
}
