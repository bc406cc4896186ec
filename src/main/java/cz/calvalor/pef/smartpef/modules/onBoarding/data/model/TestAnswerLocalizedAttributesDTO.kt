/*
 * Holds one localized answer text as a Serializable data class with value equality.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

import java.io.Serializable

data class TestAnswerLocalizedAttributesDTO(
    val text: String
) : Serializable
