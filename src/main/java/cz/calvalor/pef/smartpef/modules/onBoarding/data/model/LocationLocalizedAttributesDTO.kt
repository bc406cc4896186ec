/*
 * Serializable holder for a location's localized name, descriptions and interests text.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

import java.io.Serializable

data class LocationLocalizedAttributesDTO(
    val interests: String,
    val mainDescription: String,
    val name: String,
    val promptDescription: String
) : Serializable
