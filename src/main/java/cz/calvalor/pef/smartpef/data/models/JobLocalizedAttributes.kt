package cz.calvalor.pef.smartpef.data.models

/**
 * A job's texts in one language, as a PersonJob holds them per language code.
 */
data class JobLocalizedAttributes(
    val title: String
)
