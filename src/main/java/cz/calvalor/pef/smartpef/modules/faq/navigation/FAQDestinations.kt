/*
 * Defines the navigation routes of the FAQ module. The two detail routes carry a placeholder built
 * from DETAIL_ARGUMENT_KEY, and their helpers swap in a concrete id to make a path that can be
 * navigated to.
 */
package cz.calvalor.pef.smartpef.modules.faq.navigation

sealed class FAQDestinations(
    val route: String
) {
    data object CategoryDetail : FAQDestinations("category_detail/{" + DETAIL_ARGUMENT_KEY + "}") {
        fun passId(id: Long): String {
            // Replaces the placeholder text with the number, so passId(42) turns
            // "category_detail/{id}" into "category_detail/42".
            return route.replace( "{" + DETAIL_ARGUMENT_KEY + "}", id.toString())
        }

    }

    data object QuestionDetail : FAQDestinations("question_detail/{" + DETAIL_ARGUMENT_KEY + "}") {
        fun passArguments(id: Long): String {
            // Uses the same substitution, so passArguments(7) gives "question_detail/7".
            return route.replace( "{" + DETAIL_ARGUMENT_KEY + "}", id.toString())
        }
    }

    data object AllQuestions : FAQDestinations("all_questions")

    data object QuestionSearch : FAQDestinations("question_search")

}
