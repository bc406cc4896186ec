package cz.calvalor.pef.smartpef.modules.map.constants

import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position

/**
 * Stands in for outdoor places, with building id and position id both -1. Its name, description
 * and faculty are keyed by the language codes "cz" and "en".
 */
val OUTDOOR_BUILDING = BuildingResponse(
    Position(
        id = -1,
        lat = 49.210486188338,
        lon = 16.6154910913295631,
        order = 0.0
    ),
    null,
    null,
    -1,
    "",
    hashMapOf(
        "cz" to BuildingLocalizedAttributesDTO(
            name = "Exteriér",
            description = "Exteriér",
            faculty = "Okolí univerzity"
        ),
        "en" to BuildingLocalizedAttributesDTO(
            name = "Outdoor",
            description = "Outdoor",
            faculty = "University surroundings"
        ),

    ),
    listOf()
)
