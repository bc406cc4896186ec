/*
 * Pairs a question id with a mutable map of localized attributes, each keyed by a string.
 */
package cz.calvalor.pef.smartpef.faq.compose.data.model.question

import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionLocalizedAttributes

import java.util.HashMap

data class QuestionPreviewResponse(
    var id: Long,
    var localizedAttributes: HashMap<String, QuestionLocalizedAttributes>
)
