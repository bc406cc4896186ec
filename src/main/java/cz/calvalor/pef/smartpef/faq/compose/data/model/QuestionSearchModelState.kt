/*
 * Bundles the search text, the matching question previews and a progress-bar flag into one search
 * state.
 */
package cz.calvalor.pef.smartpef.faq.compose.data.model

import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionCategoryPreviewResponse

data class QuestionSearchModelState(var searchText: String = "",
                                    val questions: MutableList<QuestionCategoryPreviewResponse> = mutableListOf(),
                                    val showProgressBar: Boolean = false) {

    companion object {
        /**
         * A single shared default; adding to its mutable questions list changes Empty for everyone
         * using it.
         */
        val Empty: QuestionSearchModelState = QuestionSearchModelState()
    }
}
