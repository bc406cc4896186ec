/*
 * Place record linked to a floor and a building by their ids, with text attributes stored under
 * string keys.
 */
package cz.calvalor.pef.smartpef.modules.map.api.models

import java.util.HashMap

data class PlaceResponse(
    val id: Int,
    val floorId: Int,
    val buildingId: Int,
    val localizedAttributes: HashMap<String, PlaceLocalizedAttributesDTO>
)
