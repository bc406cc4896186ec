/*
 * Carries one test question: its list of answers, the id of the correct answer, and localized
 * attributes looked up by a string key; implements java.io.Serializable.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.data.model.mobile

import cz.calvalor.pef.smartpef.modules.onBoarding.data.model.TestQuestionLocalizedAttributesDTO
import java.io.Serializable

data class TestQuestionMobileResponse(
    val answers: List<TestAnswerMobileResponse>,
    val correctAnswerId: Int,
    val id: Int,
    val localizedAttributes: HashMap<String, TestQuestionLocalizedAttributesDTO>
) : Serializable
