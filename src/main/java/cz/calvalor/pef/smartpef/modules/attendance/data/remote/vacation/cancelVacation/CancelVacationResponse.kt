/*
 * Holds a cancel-vacation response: one string field and two string lists.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.cancelVacation

data class CancelVacationResponse(
    val chyba: String,
    val hlaskaaj: List<String>,
    val hlaskacs: List<String>
)
