/*
 * Floor record that ties a floor id and level number to its building's id.
 */
package cz.calvalor.pef.smartpef.modules.map.api.models

data class FloorResponse(
    val id: Int,
    val level: Int,
    val buildingId: Int
)
