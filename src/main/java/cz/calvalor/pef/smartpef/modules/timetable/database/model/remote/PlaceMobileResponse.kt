/*
 * Describes one place returned for mobile clients: its ids, building and floor, centroid position,
 * passport number and localized attributes keyed by string.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database.model.remote

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.Position

data class PlaceMobileResponse(
    val buildingId: Int,
    val centroid: Position,
    val floorId: Int,
    val id: Int,
    val localizedAttributes: HashMap<String, PlaceLocalizedAttributesDTO>,
    val passportNumber: String
)
