/*
 * Wraps the list of activity types as one value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance

data class MappedCodeListWrapper(
    val activityType: List<MappedActivityType>
)
