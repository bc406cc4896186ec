/*
 * Snapshot of the category detail screen: loading and error flags, the fetched category (null
 * until loaded) and its questions (empty until loaded).
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.categories

import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse

data class FAQCategoryDetailState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val hasScreenBeenInitialized: Boolean = false,
    var category: CategoryResponse? = null,
    var categoryQuestions: List<QuestionCategoryPreviewResponse> = emptyList(),
)
