/*
 * Wraps a list of vacation items; the list reference itself can be reassigned.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation

data class MappedVacations(
	var vacations: List<MappedVacationItem>
)
