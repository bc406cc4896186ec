/*
 * Holds one logging action type as four strings; toMappedCodeListWrapper leaves these out.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

data class LoggingActionType(
    val hlaskaaj: String,
    val hlaskacs: String,
    val id: String,
    val ukoncislo: String
)
