/*
 * Holds one locale's faculty description, name and type as plain strings.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.data.faculty

data class FacultyLocalizedAttributesDTO(
    val description: String,
    val name: String,
    val type: String
)
