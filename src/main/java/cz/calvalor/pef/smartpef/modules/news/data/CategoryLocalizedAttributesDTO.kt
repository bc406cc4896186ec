package cz.calvalor.pef.smartpef.modules.news.data

/**
 * A news category's name in one language, as CategoryResponse holds it per language code.
 */
data class CategoryLocalizedAttributesDTO(
    val name: String
)
