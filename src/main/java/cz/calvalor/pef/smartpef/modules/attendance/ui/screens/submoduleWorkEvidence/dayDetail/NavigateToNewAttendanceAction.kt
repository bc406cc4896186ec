/*
 * Opens the new-attendance screen for the captured contract and the day currently held in the
 * observed UI state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.runtime.State

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

internal class NavigateToNewAttendanceAction(
    private val navigation: IAttendanceNavigationRouter,
    private val selectedContract: MappedEmploymentContract,
    private val uiState: State<DayDetailUiState>
) : Function0<Unit> {
    override fun invoke() {
        // The state is read when invoked rather than at construction, and the !! throws if no day
        // is selected.
        navigation.navigateToNewAttendanceScreen(
            selectedContract,
            uiState.value.selectedDayWithDashes!!
        )
    }
}
