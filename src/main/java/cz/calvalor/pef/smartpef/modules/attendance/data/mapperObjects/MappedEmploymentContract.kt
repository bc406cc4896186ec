/*
 * Holds one employment contract's fields as a record in which only the contract id can be
 * reassigned, and returns the break start and end strings for a given weekday.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects

import java.time.DayOfWeek

/**
 * Most of the fields are nullable strings kept as given, with no parsing; only workloadRatio and
 * isAcademicWorker must always have a value, along with the id.
 */
data class MappedEmploymentContract(
    var idOfContract: String,
    val isAcademicWorker: Boolean,
    val departmentName: String?,
    val positionName: String?,
    val workloadRatio: Double,

    val shiftWork: String?,
    val nightWork: String?,
    val vacationTransferredFromLastYear: String?,
    val additionalVacation: String?,
    val totalVacationThisYear: String?,
    val usedVacation: String?,
    val vacationCurrentYearHoursAddition: String?,
    val vacationCarryoverHours: String?,
    val hodinysedi: String?,
    val hodinysedisap: Double?,

    // Break start (_od) and end (_do) for each weekday, po = Monday ... pa = Friday
    val prestavka_po_od: String?,
    val prestavka_po_do: String?,
    val prestavka_ut_od: String?,
    val prestavka_ut_do: String?,
    val prestavka_st_od: String?,
    val prestavka_st_do: String?,
    val prestavka_ct_od: String?,
    val prestavka_ct_do: String?,
    val prestavka_pa_od: String?,
    val prestavka_pa_do: String?
) {
    /**
     * Returns a (start, end) pair; Saturday and Sunday reach the else branch and give (null,
     * null), as does a weekday with unset fields, so the result alone cannot tell a weekend from a
     * missing break.
     */
    fun getBreakFor(dayOfWeek: DayOfWeek): Pair<String?, String?> {
        return when (dayOfWeek) {
            DayOfWeek.MONDAY -> Pair(prestavka_po_od, prestavka_po_do)
            DayOfWeek.TUESDAY -> Pair(prestavka_ut_od, prestavka_ut_do)
            DayOfWeek.WEDNESDAY -> Pair(prestavka_st_od, prestavka_st_do)
            DayOfWeek.THURSDAY -> Pair(prestavka_ct_od, prestavka_ct_do)
            DayOfWeek.FRIDAY -> Pair(prestavka_pa_od, prestavka_pa_do)
            else -> Pair(null, null)
        }
    }
}
