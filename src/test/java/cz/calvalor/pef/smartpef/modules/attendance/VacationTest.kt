package cz.calvalor.pef.smartpef.modules.attendance

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.google.gson.JsonObject
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The vacations: the list by state, a new request, a request's detail and its actions. */
class VacationTest : AttendanceTest() {
    /**
     * The request button's label is the wait condition, showing that the list has loaded past the
     * dashboard.
     */
    private fun openVacations() {
        AttendanceStandIn.start(app)
        rule.waitForText(text(R.string.attendance_vacations))
        rule.onNodeWithText(text(R.string.attendance_vacations)).performClick()
        rule.waitForText(text(R.string.attendance_vacation_request))
    }

    /** Opens the new request form by the list's add button, the icon button below the top bar's back arrow. */
    private fun openNewRequest() {
        openVacations()
        // The add button is told apart by geometry: among the clickable nodes with a button role
        // and no text, it is the one whose top edge lies lowest. A textless button placed lower
        // would be picked instead.
        val iconButtons = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        val add = rule.onAllNodes(iconButtons).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.id
        rule.onNode(iconButtons and SemanticsMatcher("the lowest") { it.id == add }).performClick()
        rule.waitForText(text(R.string.common_send))
    }

    /**
     * first throws if no stored vacation has that id.
     */
    private fun vacation(id: String): JsonObject =
        StandIn.store("attendance_vacations").asJsonArray.map { it.asJsonObject }.first { it["id_dovolenky"].asString == id }

    /** The requests sorted into their tabs: for assessment, assessed and cancelled. */
    @Test
    fun listsVacationsByState() {
        openVacations()
        rule.onNodeWithText("Odborný asistent (10234)").assertExists()
        rule.onNodeWithText("01.12., 8:15").assertExists()
        // The 10587 contract's request shows only in the assessed tab, and two of the requests
        // there are approved by the supervisor.
        rule.onNodeWithText(text(R.string.attendance_vacations_assesed)).performClick()
        rule.waitForText("Správce počítačové sítě (10587)")
        rule.onAllNodesWithText(text(R.string.attendance_vacation_state_approved_by_supervisor)).assertCountEquals(2)
        rule.onNodeWithText(text(R.string.attendance_vacations_cancelled)).performClick()
        rule.waitForText(text(R.string.attendance_vacation_state_rejected_by_supervisor))
        rule.onNodeWithText(text(R.string.attendance_vacation_state_cancelled_by_employee)).assertExists()
    }

    /**
     * A new request: sent empty it is refused; with a range of next month, its working days
     * and a contract it is stored as submitted.
     */
    @Test
    fun requestsAVacation() {
        openNewRequest()
        // Sending the empty form must raise the fields error snackbar before anything is picked.
        rule.onNodeWithText(text(R.string.common_send)).performClick()
        rule.waitForText(text(R.string.attendance_vacation_create_fields_error_snackbar))

        // The picked range lies in next month, the month the dialog's arrow turns to.
        val month = YearMonth.now().plusMonths(1)
        rule.onAllNodesWithText(text(R.string.common_start))[0].performClick()
        val inDialog = hasAnyAncestor(isDialog())
        // The second clickable textless node in the dialog is taken as the next-month arrow, so
        // this depends on the order of the dialog's icons.
        rule.onAllNodes(hasClickAction() and inDialog and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1].performClick()
        listOf("10", "10", "14").forEach { rule.onNode(hasText(it) and inDialog).performClick() }
        rule.onNode(hasText(text(android.R.string.ok)) and inDialog).performClick()
        rule.waitForText("Odborný asistent (10234)")
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.onNodeWithText(text(R.string.common_send)).performClick()
        rule.onNodeWithText(text(R.string.common_create)).performClick()
        rule.waitForText(text(R.string.attendance_vacation_list_snackbar_new_vaca_success))

        // The new request is read under id 6, and its days are compared in stored order.
        val days = vacation("6")["dnydovolenkypole"].asJsonArray.map { it.asJsonObject["datum"].asString }
        // Only days 1 to 5 (Monday to Friday) are kept. For example, if the 10th is a Saturday,
        // the 10th and 11th drop out and the 12th to 14th remain.
        val expected = (10..14).map { month.atDay(it) }.filter { it.dayOfWeek.value <= 5 }.map { it.toString() }
        assertEquals(expected, days)
        // Stored state 1 is what this test expects for a submitted request.
        assertEquals("1", vacation("6")["stav"].asString)
    }

    /** In the range picker a month's last, short week stays under its weekdays. */
    @Test
    fun rangePickerKeepsTheLastWeekUnderItsWeekdays() {
        openNewRequest()
        rule.onAllNodesWithText(text(R.string.common_start))[0].performClick()
        val inDialog = hasAnyAncestor(isDialog())
        var month = YearMonth.now()
        // The sum is the Monday-based offset of the 1st plus the month's length, and a multiple of
        // 7 means the month ends on a Sunday. For example, a 30-day month starting on a Tuesday
        // gives 1 + 30 = 31 and 31 % 7 = 3, so its last week is Monday to Wednesday, and the loop
        // stops there.
        while ((month.atDay(1).dayOfWeek.value - 1 + month.lengthOfMonth()) % 7 == 0) {
            rule.onAllNodes(hasClickAction() and inDialog and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1].performClick()
            month = month.plusMonths(1)
        }
        // onNode needs exactly one node with that number inside the dialog.
        fun left(day: Int) = rule.onNode(hasText("$day") and inDialog).fetchSemanticsNode().boundsInRoot.left
        val last = month.lengthOfMonth()
        // Day last − 7 has the same weekday one row up, so the two left edges must match within 1
        // px.
        assertEquals(left(last - 7), left(last), 1f)
    }

    /**
     * A submitted request cancelled; an approved one written into the attendance, which a
     * request already written in no longer offers.
     */
    @Test
    fun cancelsARequestAndWritesOneIntoTheAttendance() {
        openVacations()
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.waitForText(text(R.string.attendance_vacation_cancel))
        rule.onNodeWithText(text(R.string.attendance_vacation_cancel)).performClick()
        rule.onNode(hasText(text(R.string.common_cancel)) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText(text(R.string.attendance_vacation_list_empty_title))
        // After the confirmation, request 5 is stored with state 2 and the for-assessment tab is
        // empty.
        assertEquals("2", vacation("5")["stav"].asString)

        rule.onNodeWithText(text(R.string.attendance_vacations_assesed)).performClick()
        rule.waitForText("Odborný asistent (10234)")
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.waitForText(text(R.string.attendance_vacation_already_written_off))
        // A request that is already written off keeps the button but disabled.
        rule.onNodeWithText(text(R.string.attendance_vacation_already_written_off)).assertIsNotEnabled()
        Espresso.pressBack()

        rule.waitForText("Správce počítačové sítě (10587)")
        rule.onNodeWithText("Správce počítačové sítě (10587)").performClick()
        rule.onNodeWithText(text(R.string.attendance_vacation_write_off)).performClick()
        rule.onNodeWithText(text(R.string.attendance_record)).performClick()
        // Recording the 10587 request must write three mornings, 07:00 to 11:00, each with
        // interruption type 101.
        rule.waitForText("The vacation was written into the attendance.")
        val records = StandIn.store("attendance_records").toString()
        listOf("2026-08-10", "2026-08-11", "2026-08-12").forEach {
            assertTrue(records, records.contains(""""datum":"$it","od":"07:00:00","do":"11:00:00","typ_preruseni":"101""""))
        }
    }
}
