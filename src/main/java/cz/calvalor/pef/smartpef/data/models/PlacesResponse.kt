/*
 * Describes one place by its identifier, building, floor, localized attributes keyed by string,
 * and passport number.
 */
package cz.calvalor.pef.smartpef.data.models

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position
import cz.calvalor.pef.smartpef.modules.timetable.database.model.remote.PlaceLocalizedAttributesDTO

/**
 * The centroid position is nullable, so a place may come without one; the other fields are
 * non-null.
 */
data class PlacesResponse(
    val buildingId: Int,
    val centroid: Position?,
    val floorId: Int,
    val id: Int,
    val localizedAttributes: HashMap<String, PlaceLocalizedAttributesDTO>,
    val passportNumber: String
)
