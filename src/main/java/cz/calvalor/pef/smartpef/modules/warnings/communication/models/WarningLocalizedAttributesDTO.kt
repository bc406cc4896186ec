package cz.calvalor.pef.smartpef.modules.warnings.communication.models

/**
 * Title and description of a warning, one per key in WarningsResponse.localizedAttributes.
 */
data class WarningLocalizedAttributesDTO(
    val description: String,
    val title: String
)
