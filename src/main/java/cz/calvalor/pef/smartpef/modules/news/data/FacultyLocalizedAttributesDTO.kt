/*
 * Holds the description, name and type text for one faculty localization entry.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class FacultyLocalizedAttributesDTO(
    val description: String,
    val name: String,
    val type: String
)
