package cz.calvalor.pef.smartpef.timetable

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.communication.CommunicationResult
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.timetable.communication.ITimetableRepository
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableAPI
import cz.calvalor.pef.smartpef.modules.timetable.communication.TimetableRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel
import cz.calvalor.pef.smartpef.waitUntil
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimetableEventsTest : TimetableTest() {
    /**
     * An own event from the intro: saving it empty is refused; with a name, a type, two
     * teachers (one found by search), today's date as a whole day and a note, but no place, it is
     * saved, its teachers and note before the list is back. The list shows it under Today and
     * in All. Its detail shows all it was given; edited, it gets a place of a building; deleted with
     * all its occurrences, today is empty again.
     */
    @Test
    fun createsEditsAndDeletesAnEventOfMyOwn() {
        launch<TimetableComposeActivity>(Intent(app, TimetableComposeActivity::class.java))
        click(R.string.create_an_event)
        click(R.string.common_done)
        waitFor(text(R.string.absolvents_empty_credentials))

        field(R.string.timetable_event_name).performTextInput("Project meeting")
        click(R.string.timetable_edit_event_type)
        click(R.string.timetable_seminar)
        dialogButton(R.string.common_done)
        click(R.string.timetable_detail_person_general)
        click("Ing. Petr Svoboda")
        click(R.string.common_search)
        type("horá")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search waits for typing to pause
        rule.waitUntil(10_000) { settle(); rule.onAllNodesWithText("Jana Nováková").fetchSemanticsNodes().isEmpty() }
        click("doc. Martina Horáková")
        clickCorner(top = true, left = true)
        rule.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick) // the switch is 0 dp wide here
        settle()
        click(R.string.timetable_edit_date)
        dialogButton(R.string.common_done)
        field(R.string.common_note).performTextInput("Bring the draft")
        click(R.string.common_done)

        // once the list is back, the event's teachers and note are stored (read at once, with no wait)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.timetable_main_tab_layout_all_time_title)).fetchSemanticsNodes().isNotEmpty() }
        val stored = runBlocking {
            val event = AppDatabase.getInstance(app).subjectDao().getSubjectsForDateRange(0, Long.MAX_VALUE).single()
            TimetableLocalRepositoryImpl.getInstance(app).getCompleteSubjectByIDNoLiveData(event.id!!)!!
        }
        assertEquals(listOf("Bring the draft"), stored.notes.map { it.uisNoteContent })
        assertEquals(setOf("Ing. Petr Svoboda", "doc. Martina Horáková"), stored.teachers.map { it.name }.toSet())
        waitFor("Project meeting")
        click(R.string.timetable_main_tab_layout_all_time_title)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.timetable_main_tab_layout_today_title)).fetchSemanticsNodes().size == 2 }
        click("Project meeting")
        waitFor("Ing. Petr Svoboda")
        waitFor("doc. Martina Horáková")
        waitFor("Bring the draft")
        rule.onNodeWithText(text(R.string.common_place)).assertDoesNotExist()

        click(R.string.common_edit_e)
        click(R.string.common_place)
        click("Q")
        waitFor("Q01")
        rule.onNodeWithText("Q2.03").assertDoesNotExist()
        click("Q02")
        click(R.string.common_done)
        waitFor("Q02")

        click(R.string.common_delete)
        dialogButton(R.string.common_all)
        click(R.string.timetable_main_tab_layout_today_title)
        waitFor(text(R.string.timetable_main_today_empty_message))
    }

    /** A teacher search that fails shows the error; a search after it shows the teachers it finds. */
    @Test
    fun searchesTeachersAgainAfterAFailedSearch() {
        val server = TimetableRepositoryImpl(RetrofitConnection.retrofit.create(TimetableAPI::class.java))
        var failures = 1
        val model = TimetableEventCreationViewModel(app, TimetableLocalRepositoryImpl.getInstance(app), object : ITimetableRepository by server {
            override suspend fun fetchPeopleWithSearch(search: String): CommunicationResult<List<PeopleResponse>> =
                if (failures-- > 0) CommunicationResult.Exception(IOException("no connection")) else server.fetchPeopleWithSearch(search)
        })
        waitUntil { model.state.value.allPeople.isNotEmpty() }

        model.onSearchTextChanged("svoboda")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitUntil { model.state.value.isSelectPeopleScreenError }
        model.onSearchTextChanged("svobod")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitUntil { !model.state.value.isPeopleSearchLoading }
        assertFalse(model.state.value.isSelectPeopleScreenError)
        assertTrue(model.state.value.searchedPeople.isNotEmpty())
    }
}
