/*
 * Vacation holds one vacation record of a contract: submission, approval, rejection and
 * cancellation dates, a list of vacation days, allowance counts, working and break hours for
 * Monday to Friday, and supervisor details. toMappedVacation reduces it to a MappedVacationItem
 * that keeps only ids, dates, state, supervisor name, classification and the day list. Each entry
 * of the day list is converted through its own toVacationDay, and prospanododochazky is passed on
 * unchanged as writtenOff.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.getVacation

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedVacationItem

/**
 * Only datum_podani, id_uvazku, stav and vedouci_jmeno are var, so these four can be reassigned on
 * an existing instance. The Any? fields accept any value or null. As a data class, equals,
 * hashCode and copy cover every constructor property, including the ones the mapping drops.
 */
data class Vacation(
    val cislo_uvazku: String,
    var datum_podani: String?,
    val datum_schvaleni: Any?,
    val datum_zamitnuti: Any?,
    val datum_zruseni: String?,
    val datumy: String,
    val dnydovolenkypole: List<VacationDaysList?>,
    val dovolena_br: String,
    val dovolena_br_dod_h: Any?,
    val dovolena_br_h: Any?,
    val dovolena_mr: String,
    val dovolena_mr_h: Any?,
    val dovolena_prev_dopln: String,
    val dovolena_prev_lonska: String,
    val dovolena_vyuzito: String,
    val dovolena_vyuzito_h: Any?,
    val hash: String,
    val id: String,
    val id_dovolenky: String?,
    var id_uvazku: String?,
    val iduis: String,
    val jmeno: String,
    val kod_uvazku: String,
    val login: String,
    val nadrizenepracovisteuvazku: Any?,
    val nastavenipracdoby: String,
    val nocni_prace: String,
    val pocet: String,
    val posoudil: Any?,
    val prac_ct_do: String,
    val prac_ct_od: String,
    val prac_pa_do: String,
    val prac_pa_od: String,
    val prac_po_do: String,
    val prac_po_od: String,
    val prac_st_do: String,
    val prac_st_od: String,
    val prac_ut_do: String,
    val prac_ut_od: String,
    val preruseni_od: Any?,
    val prestavka_ct_do: String,
    val prestavka_ct_od: String,
    val prestavka_pa_do: String,
    val prestavka_pa_od: String,
    val prestavka_po_do: String,
    val prestavka_po_od: String,
    val prestavka_st_do: String,
    val prestavka_st_od: String,
    val prestavka_ut_do: String,
    val prestavka_ut_od: String,
    val prijmeni: String,
    val prospanododochazky: Any?,
    val rodne_cislo: String,
    val smena: String,
    var stav: String?,
    val superid: String,
    val titulpo: String,
    val titulpred: String,
    val typ_preruseni: Any?,
    val typ_uvazku: String,
    val typ_uvazku1: Any?,
    val ustav: String,
    val uvazek: String,
    val uvazek_do: String,
    val uvazek_od: String,
    val vedouci: String,
    var vedouci_jmeno: String,
    val vedouci_osobni_cislo: String,
    val zarazeni: String?,
    val zarazeni_kod: Any?
) {
    /**
     * Mapping function - converts vacationItem to object mappedVacationItem
     */
    fun toMappedVacation(): MappedVacationItem {
        // Nullable String fields become "" through orEmpty, and the Any? dates go through
        // toString only when present, so a null approval or rejection date also becomes "". The
        // mapped vedouci takes vedouci_jmeno rather than the vedouci field.
        return MappedVacationItem(
            vacationId = this.id_dovolenky.orEmpty(),
            contractId = this.id_uvazku.orEmpty(),
            submissionDate = this.datum_podani.orEmpty(),
            approvalDate = this.datum_schvaleni?.toString().orEmpty(),
            rejectionDate = this.datum_zamitnuti?.toString().orEmpty(),
            cancellationDate = this.datum_zruseni.orEmpty(),
            vacationDays = this.dnydovolenkypole.mapNotNull {
                // A null entry gives null here, and mapNotNull leaves it out while keeping the
                // order of the rest. For example, entries [a, null, b] give two days, a then b,
                // when both convert to non-null values.
                it?.toVacationDay()
            },
            supervisorName = this.vedouci_jmeno,
            vacationState = this.stav.orEmpty(),
            contractFullName = this.zarazeni.orEmpty(),
            writtenOff = this.prospanododochazky
        )
    }
}
