/*
 * Defines the three tabs of the FAQ main screen, each a NewTabItem labelled by a string resource.
 */
package cz.calvalor.pef.smartpef.modules.faq.data

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem

object FaqMainScreenTabItems {
    val AllQuestions = NewTabItem(R.string.faq_questions)
    val TopicsQuestions = NewTabItem(R.string.faq_topics)
    val FavoriteQuestions = NewTabItem(R.string.faq_favorites)

}
