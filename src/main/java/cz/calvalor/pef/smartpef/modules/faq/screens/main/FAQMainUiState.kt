/*
 * Holds the FAQ main screen state as an immutable data class, changed by copying; its defaults
 * give an idle, error-free state with empty lists.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.main

import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.modules.faq.data.FaqMainScreenTabItems
import cz.calvalor.pef.smartpef.modules.faq.data.model.category.CategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse

data class FAQMainUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showSnackbar: Boolean = false,
    val questionsPreview: List<QuestionCategoryPreviewResponse> = emptyList(),
    val categoriesPreview: List<CategoryPreviewResponse> = emptyList(),
    val favoriteQuestions: List<QuestionCategoryPreviewResponse?> = emptyList(),
    val tabs: List<NewTabItem> = listOf(
        FaqMainScreenTabItems.AllQuestions,
        FaqMainScreenTabItems.TopicsQuestions,
        FaqMainScreenTabItems.FavoriteQuestions,
    ),
)
