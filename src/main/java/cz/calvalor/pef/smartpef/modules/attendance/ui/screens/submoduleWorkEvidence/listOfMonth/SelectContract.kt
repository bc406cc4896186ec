/*
 * Sets the employment contract captured at construction as the view model's selected contract when
 * invoked, so each instance serves exactly one contract.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract

private class SelectContract(
    private val viewModel: ListOfMonthDaysViewModel,
    private val selectedEmploymentContract: MappedEmploymentContract,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setSelectedContract(selectedEmploymentContract)
    }
}
