/*
 * Immutable snapshot of a search screen: loading, error and empty-match flags, the typed query, an
 * optional chosen category id, and lists of category and question previews, with defaults
 * describing an idle, empty screen.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.search

import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse

/**
 * As a data class, updates are made with copy(), which keeps every field not named.
 */
data class FAQSearchUiState(
    val isLoading:              Boolean = false,
    val isError:                Boolean = false,
    val isMatchedQuestionsEmpty:Boolean = false,

    val searchText:             String                = "",
    val chosenCategoryId:       Long?                 = null,
    val categoriesPreview:      List<CategoryPreviewResponse> = emptyList(),
    val questionsPreview:       List<QuestionCategoryPreviewResponse> = emptyList(),
    val lastSearchedQuestions:  List<QuestionCategoryPreviewResponse> = emptyList(),
    val matchedQuestions:       List<QuestionCategoryPreviewResponse> = emptyList(),
) {

}
