/*
 * Text for a place under one localizedAttributes key; nickname defaults to null.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class PlaceLocalizedAttributesDTO(
    val name: String,
    val description: String,
    val nickname: String? = null
)
