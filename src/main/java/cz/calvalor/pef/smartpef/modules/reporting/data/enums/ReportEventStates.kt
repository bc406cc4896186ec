/*
 * Lists the report states by their backend strings. SolvedState is never matched directly and
 * reaches ReportType only through its else branches.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.enums

sealed class ReportEventStates(val state: String) {
    data object PendingState : ReportEventStates("pending")
    data object SolvedState : ReportEventStates("solved")
    data object RejectedState : ReportEventStates("rejected")
    data object InProgressState : ReportEventStates("inProgress")
}
