/*
 * Plain data holder of four non-null strings, with no behaviour.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

data class PermissionType(
    val cislo_opraveni: String,
    val id: String,
    val nazev_opravneni: String,
    val popis: String
)
