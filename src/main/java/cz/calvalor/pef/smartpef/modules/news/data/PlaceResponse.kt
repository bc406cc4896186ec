/*
 * Numeric place id plus a map from string keys to localized text.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class PlaceResponse(
    val id: Int,
    val localizedAttributes: HashMap<String, PlaceLocalizedAttributesDTO>
)
