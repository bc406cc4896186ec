package cz.calvalor.pef.smartpef.modules.news.data

/**
 * Localized category name.
 */
data class CategoryLocalizedAttributesDTO(
    val name: String
)
