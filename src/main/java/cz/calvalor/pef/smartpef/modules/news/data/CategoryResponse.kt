/*
 * Holds one category: numeric id, non-null icon name, and string-keyed localized attributes.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class CategoryResponse(
    val id: Int,
    val iconName: String,
    val localizedAttributes: HashMap<String, CategoryLocalizedAttributesDTO>
)
