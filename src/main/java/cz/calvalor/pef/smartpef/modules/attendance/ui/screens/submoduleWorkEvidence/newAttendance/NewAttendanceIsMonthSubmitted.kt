/*
 * A predicate that reports whether ym appears in submittedMonths of the UI state captured at
 * construction, and the string must match exactly.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

internal class NewAttendanceIsMonthSubmitted(
    private val uiState: NewAttendanceUiState
) : (String) -> Boolean {
    override fun invoke(ym: String): Boolean {
        return uiState.submittedMonths.contains(ym)
    }
}
