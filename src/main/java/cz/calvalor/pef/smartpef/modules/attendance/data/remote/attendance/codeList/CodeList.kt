/*
 * Groups four code lists and converts them to a MappedCodeListWrapper. Only the interruption types
 * are carried over, each turned into a MappedActivityType in list order.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.attendance.codeList

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper

data class CodeList(
    val typ_logovani_ukon: List<LoggingActionType>,
    val typ_opravneni: List<PermissionType>,
    val typ_preruseni: List<InterruptionType>,
    val typ_prescasu: List<OvertimeType>
) {
    /**
     * The other three lists are dropped here, and an empty typ_preruseni gives an empty
     * activityType list.
     */
    fun toMappedCodeListWrapper(): MappedCodeListWrapper {
        val newTypPreruseni = mutableListOf<MappedActivityType>()

        typ_preruseni.forEach {
            newTypPreruseni.add(it.toMappedActivityType())
        }

        return MappedCodeListWrapper(
            activityType = newTypPreruseni,
        )
    }
}
