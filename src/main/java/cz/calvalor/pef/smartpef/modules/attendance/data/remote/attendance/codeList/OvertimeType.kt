/*
 * Holds one overtime type as three strings; toMappedCodeListWrapper leaves these out.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

data class OvertimeType(
    val id: String,
    val kod_prescasu: String,
    val nazev_prescasu: String
)
