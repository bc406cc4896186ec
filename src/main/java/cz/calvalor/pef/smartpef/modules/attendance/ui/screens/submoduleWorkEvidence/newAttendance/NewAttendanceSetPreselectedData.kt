package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract

/**
 * Contract and date are fixed at construction, so every invoke passes the same pair.
 */
internal class NewAttendanceSetPreselectedData(
    private val viewModel: NewAttendanceViewModel,
    private val selectedContract: MappedEmploymentContract,
    private val selectedDate: String
) : () -> Unit {
    override fun invoke() {
        viewModel.setPreselectedData(selectedContract, selectedDate)
    }
}
