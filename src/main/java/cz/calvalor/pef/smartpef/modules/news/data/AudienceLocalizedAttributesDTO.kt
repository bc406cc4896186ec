package cz.calvalor.pef.smartpef.modules.news.data

/**
 * An audience's name in one language, as AudienceResponse holds it per language code.
 */
data class AudienceLocalizedAttributesDTO(
    val name: String
)
