/*
 * Wraps a list of Vacation items and converts them to MappedVacations.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.getVacation

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacations

data class Dovolenky(
    val dovolenky: List<Vacation>
) {
    fun toMappedVacations(): MappedVacations {
        // Order is kept, and an empty list yields an empty result.
        return MappedVacations(vacations = dovolenky.map { vacation -> vacation.toMappedVacation() })
    }
}
