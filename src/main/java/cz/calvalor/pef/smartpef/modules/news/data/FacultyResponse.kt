/*
 * Holds one faculty with nullable light and dark image URLs; selected is mutable and defaults to
 * false.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class FacultyResponse(
    val id: Int,
    val imageUrl: String?,
    val imageUrlDark: String?,
    val localizedAttributes: HashMap<String, FacultyLocalizedAttributesDTO>,
    var selected: Boolean = false
)
