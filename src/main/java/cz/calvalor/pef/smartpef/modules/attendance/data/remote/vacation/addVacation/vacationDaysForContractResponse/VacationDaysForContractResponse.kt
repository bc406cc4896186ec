package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.vacationDaysForContractResponse

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedContractError

/*
 * Backend response with vacation dates and per-contract errors, parsed from JSON.
 *
 * The errors are mapped to MappedContractError through mapOfErrors.
 * */
data class VacationDaysForContractResponse(
    val chybacelkove: String,
    val datumy: List<Dates>,
    val seznamuvazku: List<String>,
    val uvazkychybyhlasky: Map<String, ContractError>
){
    /**
     * Recomputed on every read: mapValues builds a new map each time, keeping the same keys and
     * converting each ContractError.
     */
    val mapOfErrors: Map<String, MappedContractError>
        get() = uvazkychybyhlasky.mapValues { it.value.toMappedContractError() }
}
