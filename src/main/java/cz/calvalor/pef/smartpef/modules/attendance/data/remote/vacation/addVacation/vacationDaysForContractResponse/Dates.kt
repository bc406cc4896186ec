/*
 * Pairs a datum string with a pulden string, both kept as strings.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse

data class Dates(
    val datum: String,
    val pulden: String
)
