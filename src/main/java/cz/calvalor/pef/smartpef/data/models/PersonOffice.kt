/*
 * Places a person's office by building, floor and place identifiers.
 */
package cz.calvalor.pef.smartpef.data.models

data class PersonOffice(
    val buildingId: Int,
    val placeId: Int,
    val floorId: Int
)
