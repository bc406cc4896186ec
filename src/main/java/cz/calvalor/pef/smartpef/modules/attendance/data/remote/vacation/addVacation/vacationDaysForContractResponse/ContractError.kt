/*
 * Holds one contract's error data and turns it into a MappedContractError, passing hlaskacs,
 * hlaskaaj and chyba through unchanged and in that order.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedContractError

data class ContractError(
    val hlaskacs: List<String>,
    val hlaskaaj: List<String>,
    val chyba: String
){
    fun toMappedContractError(): MappedContractError{
        return MappedContractError(hlaskacs, hlaskaaj, chyba)
    }
}
