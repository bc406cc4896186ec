package cz.calvalor.pef.smartpef.modules.faq

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.StandInScreenTest
import cz.calvalor.pef.smartpef.clickText
import cz.calvalor.pef.smartpef.countText
import cz.calvalor.pef.smartpef.topBarButton
import cz.calvalor.pef.smartpef.waitForText
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The FAQ module from its dashboard tile against the stand-in's questions (data/faq_*.json). */
@RunWith(RobolectricTestRunner::class)
class FAQTest : StandInScreenTest() {

    /** The FAQ tile's intent. */
    private fun openFaq() {
        open(Intent(app, FAQActivity::class.java))
    }

    private fun likes() = StandIn.store("faq_likes").asJsonArray.map { it.asJsonObject["userId"].asString }

    /**
     * The FAQ's intro sheet pages through its seeded pages and, once done, stays away;
     * the questions are listed (a hidden one not), and a topic lists its own.
     */
    @Test
    fun introOnceThenQuestionsAndTopics() {
        openFaq()
        rule.waitForText("Questions and answers")
        rule.clickText(app.getString(R.string.intro_next))
        rule.waitForText("Helpful?")
        rule.clickText(app.getString(R.string.intro_done))
        rule.waitUntil(10_000) { rule.countText("Helpful?") == 0 }

        openFaq()
        rule.waitForText("How do I register for an exam?")
        assertEquals(0, rule.countText("Questions and answers"))
        assertEquals(0, rule.countText("Old printer instructions"))
        rule.clickText(app.getString(R.string.faq_topics))
        rule.waitForText("Dining")
        rule.clickText("Dining")
        rule.waitForText("Where can I have lunch?")
        assertEquals(0, rule.countText("How do I register for an exam?"))
    }

    /**
     * A question's answer is marked helpful by a signed-in student, which the server counts,
     * and unmarked again; signed out, the tap asks for a login instead.
     */
    @Test
    fun helpfulIsLikedAndUnlikedOnTheServer() {
        openFaq()
        rule.waitForText("How do I register for an exam?")
        rule.clickText("How do I register for an exam?")
        rule.waitForText(app.getString(R.string.faq_helpful_button))
        rule.clickText(app.getString(R.string.faq_helpful_button))
        rule.waitForText(app.getString(R.string.faq_helpful_login))
        assertEquals(listOf("xdvorak"), likes())

        StandIn.signIn(app)
        open(Intent(app, FAQActivity::class.java).putExtra("question_id", 1L))
        rule.waitForText(app.getString(R.string.faq_helpful_button))
        rule.clickText(app.getString(R.string.faq_helpful_button))
        rule.waitForText(app.getString(R.string.faq_helpful_button_selected))
        assertEquals(listOf("xdvorak", "xnovak"), likes())
        rule.clickText(app.getString(R.string.faq_helpful_button_selected))
        rule.waitForText(app.getString(R.string.faq_helpful_button))
        assertEquals(listOf("xdvorak"), likes())
    }

    /**
     * Search finds questions by a word of their answer, says so when nothing matches, and
     * lists a question opened from it among the recent ones.
     */
    @Test
    fun searchFindsQuestionsAndKeepsRecentOnes() {
        openFaq()
        rule.waitForText("How do I register for an exam?")
        rule.topBarButton(1).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("nothing like it")
        rule.waitForText(app.getString(R.string.faq_no_answer_message_title))
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("canteen")
        rule.waitForText("Where can I have lunch?")
        rule.clickText("Where can I have lunch?")
        rule.waitForText(app.getString(R.string.faq_helpful_title))
        rule.topBarButton(0).performClick()
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.waitForText(app.getString(R.string.faq_last_visited_question))
        rule.onNodeWithText("Where can I have lunch?").assertExists()
    }

    /** With five recent questions kept, opening one of them again loses none of the others. */
    @Test
    fun aRepeatedRecentQuestionKeepsAllFive() = runBlocking {
        val recent = LastSearchLocalRepositoryImpl.getInstance(app)
        for (id in 1..5) recent.insertLastSearch(LastSearchEntity(null, "$id", "$id"))
        recent.insertLastSearch(LastSearchEntity(null, "3", "6"))
        assertEquals(5, recent.getCount())
    }
}
