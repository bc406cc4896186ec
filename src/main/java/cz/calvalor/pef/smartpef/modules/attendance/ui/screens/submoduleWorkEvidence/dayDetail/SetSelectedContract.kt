/*
 * Acts as a suspending effect body that pushes the contract captured at construction into the
 * shared month-list view model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel
import kotlinx.coroutines.CoroutineScope

// Effect that passes the currently selected contract to the shared month list view model.
internal class SetSelectedContractEffect(
    private val sharedViewModelMonths: ListOfMonthDaysViewModel,
    private val selectedContract: MappedEmploymentContract
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope parameter is ignored, and the call runs directly in the caller's
     * coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sharedViewModelMonths.setSelectedContract(selectedContract)
    }
}
