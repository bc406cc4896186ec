/*
 * Holds one vacation request: its contract, the dates of each decision step, its per-day entries
 * and its state.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation

data class MappedVacationItem(
	val vacationId: String,
	val contractId: String,
	val submissionDate: String,
	val approvalDate: String,
	val rejectionDate: String,
	val cancellationDate: String,
	val vacationDays: List<VacationDay>,
	var supervisorName: String,
	var vacationState: String,
	val contractFullName: String,
	val writtenOff: Any?
)
