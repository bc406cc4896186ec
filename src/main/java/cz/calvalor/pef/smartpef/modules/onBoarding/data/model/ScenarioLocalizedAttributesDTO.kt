/*
 * Localized name and description of a scenario; unlike the location attributes, it is not
 * Serializable.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

data class ScenarioLocalizedAttributesDTO(
    val description: String,
    val name: String
)
