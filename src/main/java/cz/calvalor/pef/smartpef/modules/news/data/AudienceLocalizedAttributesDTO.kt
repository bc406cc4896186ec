package cz.calvalor.pef.smartpef.modules.news.data

/**
 * Localized audience name.
 */
data class AudienceLocalizedAttributesDTO(
    val name: String
)
