package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth

/**
 * Date, contract and month list are fixed at construction, so every invoke reloads with those same
 * values.
 */
internal class LoadDataAction(
    private val viewModel: DayDetailViewModel,
    private val date: String,
    private val selectedContract: MappedEmploymentContract,
    private val listOfDaysInMonth: MappedDaysOfMonth
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadData(
            dateWithDashes = date,
            selectedContract = selectedContract,
            listOfDaysInMonth = listOfDaysInMonth
        )
    }
}
