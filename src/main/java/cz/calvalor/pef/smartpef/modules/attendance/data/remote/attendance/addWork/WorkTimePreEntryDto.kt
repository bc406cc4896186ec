/*
 * Holds one work-time pre-entry; odchod, poznamka and prichod are typed Any, so they accept values
 * of any type.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.addWork

data class WorkTimePreEntryDto(
    val datum: String,
    val id: String,
    val id_uvazku: String,
    val odchod: Any,
    val poznamka: Any,
    val prestavka_do: String,
    val prestavka_od: String,
    val prichod: Any
)
