package cz.calvalor.pef.smartpef.data.models

/**
 * A department's texts in one language, as a PersonJob holds them per language code.
 */
data class DepartmentLocalizedAttributes(
    val name: String
)
