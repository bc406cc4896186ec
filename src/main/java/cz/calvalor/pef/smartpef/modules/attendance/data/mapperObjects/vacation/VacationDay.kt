/*
 * Holds one vacation day's date, formatted date, hours, id and half-day value, all as nullable
 * strings.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation

data class VacationDay(
	val date: String?,
	val formattedDate: String?,
	val hours: String?,
	val id: String?,
	val halfDay: String?
)
