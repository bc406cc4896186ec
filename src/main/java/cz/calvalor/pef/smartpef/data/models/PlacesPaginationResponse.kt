/*
 * Wraps a list of places together with a count value.
 */
package cz.calvalor.pef.smartpef.data.models

data class PlacesPaginationResponse(
    val count: Int,
    val items: List<PlacesResponse>
)
