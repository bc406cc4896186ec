/*
 * Carries one category together with its question previews, its icon name, whether notifications
 * start enabled, and its localized attributes looked up by string key.
 */
package cz.calvalor.pef.smartpef.faq.compose.data.model.category

import cz.calvalor.pef.smartpef.faq.compose.data.model.question.QuestionPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryLocalizedAttributes

data class CategoryQuestionsResponse (
    var id: Long,
    var iconName: String,
    var notificationEnabledByDefault: Boolean,
    var localizedAttributes: HashMap<String, CategoryLocalizedAttributes>,
    var questions: List<QuestionPreviewResponse>
)
