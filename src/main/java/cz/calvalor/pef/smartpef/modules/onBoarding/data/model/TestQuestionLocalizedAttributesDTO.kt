/*
 * Holds one localized question text as a Serializable data class with value equality.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model

import java.io.Serializable

data class TestQuestionLocalizedAttributesDTO(
    val text: String
) : Serializable
