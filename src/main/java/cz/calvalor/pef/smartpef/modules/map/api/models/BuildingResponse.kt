/*
 * Describes one building: its centroid, default floor and floor ids may each be null, while the
 * outline is a non-null list of Position points and localizedAttributes maps string keys to text
 * attributes.
 */
package cz.calvalor.pef.smartpef.modules.map.api.models

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import java.util.HashMap

data class BuildingResponse(
    val centroid: Position?,
    val defaultFloor: Int?,
    val floorIds: List<Int>?,
    val id: Long,
    val imageUrl: String,
    val localizedAttributes: HashMap<String, BuildingLocalizedAttributesDTO>,
    val outline: List<Position>
)
