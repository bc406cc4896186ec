/*
 * Carries one vacation day as received, with every field nullable, and copies it into the
 * VacationDay model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.getVacation

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.VacationDay

data class VacationDaysList(
    val datum: String?,
    val datum_format: String?,
    val hodiny: String?,
    val id: String?,
    val id_dovolenky: String?,
    val pulden: String?
) {
    fun toVacationDay(): VacationDay {
        // Fields pass through unchanged, nulls included; id_dovolenky is not carried over.
        return VacationDay(
            date = datum,
            formattedDate = datum_format,
            hours = hodiny,
            id = id,
            halfDay = pulden
        )
    }
}
