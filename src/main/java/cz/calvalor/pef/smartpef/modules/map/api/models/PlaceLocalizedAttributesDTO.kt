/*
 * Text attributes for a place; name, description and nickname are all non-null.
 */
package cz.calvalor.pef.smartpef.modules.map.api.models

data class PlaceLocalizedAttributesDTO(
    val name: String,
    val description : String,
    val nickname: String
)
