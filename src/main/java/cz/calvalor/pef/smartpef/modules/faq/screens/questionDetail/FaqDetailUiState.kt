/*
 * Holds what a question-detail screen shows: loading, error and snackbar flags, the question and
 * its category, like and favorite status, and related questions; new states come from copy, though
 * questionLocalData is a var and can change in place.
 */
package cz.calvalor.pef.smartpef.modules.faq.screens.questionDetail

import cz.calvalor.pef.smartpef.faq.compose.data.model.category.CategoryResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.likes.LikeResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionResponse

/**
 * Defaults give an idle, error-free state with no question; relatedQuestions starts empty but
 * userQuestionLikes starts null.
 */
data class FaqDetailUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showSnackbar: Boolean = false,
    val question: QuestionResponse? = null,
    val category: CategoryResponse? = null,
    val isUserLoggedIn: Boolean = false,
    val isQuestionFavorite: Boolean = false,
    val isQuestionLiked: Boolean = false,
    val userQuestionLikes: List<LikeResponse>? = null,
    val questionLikes: Int = 0,
    val iconName: String? = null,
    val relatedQuestions: List<QuestionCategoryPreviewResponse>? = listOf(),

    //locally stored copy of the question
    var questionLocalData: QuestionEntity? = null
)
