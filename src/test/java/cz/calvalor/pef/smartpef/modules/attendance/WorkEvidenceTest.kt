package cz.calvalor.pef.smartpef.modules.attendance

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.StandIn
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.attendance.AttendanceStandIn.ACADEMIC
import cz.calvalor.pef.smartpef.modules.attendance.AttendanceStandIn.NON_ACADEMIC
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The work evidence: the dashboard, a month's days, a day's detail and records, templates. */
class WorkEvidenceTest : AttendanceTest() {
    private val today = LocalDate.now()

    private fun openDashboard(prepare: () -> Unit = {}) {
        AttendanceStandIn.start(app, prepare = prepare)
        rule.waitForText(text(R.string.attendance_agenda_work_evidence))
        rule.onNodeWithText(text(R.string.attendance_agenda_work_evidence)).performClick()
        rule.waitForText("Odborný asistent (10234)")
    }

    /**
     * The dashboard shows the academic contract's vacation; switched to the other contract it
     * shows the month's time fund and the hours worked.
     */
    @Test
    fun dashboardShowsTheSelectedContractsMonth() {
        // a working day of this month: the first Tuesday to Thursday from the 10th (no holiday falls there)
        val workingDay = generateSequence(today.withDayOfMonth(10)) { it.plusDays(1) }.first { it.dayOfWeek.value in 2..4 }
        openDashboard {
            AttendanceStandIn.call("rest/den/index.php?operace=1&osobnicislo=$NON_ACADEMIC&datum=$workingDay&poznamka=&praceod=07:00&pracedo=11:30&deniprestavkaod=09:00&deniprestavkado=09:30")
        }
        rule.onNodeWithText("320 h").assertExists()
        rule.onNodeWithText("280 h").assertExists()
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.waitForText("Správce počítačové sítě (10587)")
        rule.onNodeWithText("Správce počítačové sítě (10587)").performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        rule.waitForText(text(R.string.attendance_dashboard_panel_title_worked_hours))
        rule.onAllNodesWithText("4 h").assertCountEquals(2) // worked, and the fund of the day filled
    }

    /** A month's days; the picker changes the month, which is then submitted and stays so. */
    @Test
    fun changesTheMonthAndSubmitsIt() {
        openDashboard()
        rule.onNodeWithText(text(R.string.attendance_monthly_attendance)).performClick()
        rule.waitForText(text(R.string.attendance_days_submit_button))
        // the month wheel turns within the year: one month on, or back from December
        val turn = if (YearMonth.now().monthValue == 12) -1 else 1
        val month = YearMonth.now().plusMonths(turn.toLong())
        rule.onNodeWithText("${text(MonthsEnum.getCurrentMonth().label)} ${YearMonth.now().year}").performClick()
        rule.waitForText(text(R.string.common_ok))
        rule.wheel(0).turnWheel(turn)
        rule.onNodeWithText(text(R.string.common_ok)).performClick()
        rule.waitForText(month.atDay(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), substring = true)

        rule.onNodeWithText(text(R.string.attendance_days_submit_button)).performClick()
        rule.onNodeWithText(text(R.string.attendance_days_submit_dialog_button)).performClick()
        rule.waitForText(text(R.string.attendance_submit_success_snackbar))
        rule.onNodeWithText(text(R.string.attendance_already_submitted)).assertIsNotEnabled()
        assertTrue(StandIn.store("attendance_submissions").toString().contains(""""mesic":"$month""""))
    }

    private fun openToday() {
        rule.onNodeWithText(text(R.string.attendance_monthly_attendance)).performClick()
        rule.waitForText(text(R.string.attendance_days_submit_button))
        val row = hasText(KotlinDateAndTimeUtils.formatSingleDateWithDay(today.toString()))
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(row)
        rule.onNode(row).performClick()
        rule.waitForText(text(R.string.attendance_your_activity))
    }

    /**
     * A day's detail lists its records and note; one record deleted in the day's edit and
     * saved, the detail shows the day as the server holds it; deleting the day removes the records
     * on the server.
     */
    @Test
    fun deletesTheRecordsOfADay() {
        openDashboard {
            val day = "rest/den/index.php?osobnicislo=$ACADEMIC&datum=$today"
            AttendanceStandIn.call("$day&operace=3&preruseniod=09:15&prerusenido=11:45&kodpreruseni=201")
            AttendanceStandIn.call("$day&operace=3&preruseniod=13:00&prerusenido=15:30&kodpreruseni=203")
            AttendanceStandIn.call("$day&operace=1&poznamka=Exams")
        }
        openToday()
        rule.onNodeWithText("201 - Výuka").assertExists()
        rule.onNodeWithText("13:00 - 15:30").assertExists()
        rule.onNodeWithText("Exams").assertExists()
        rule.onNodeWithText("Total hours: 5 h", substring = true).assertExists()

        rule.onNodeWithText(text(R.string.attendance_edit_day_button)).performClick()
        rule.waitForText("15:30")
        rule.onAllNodesWithText(text(R.string.common_delete))[1].performClick()
        save()
        rule.waitForText(text(R.string.attendance_new_record_success))
        rule.waitForText("Total hours: 2.50 h", substring = true)
        rule.waitForText("09:15 - 11:45")
        rule.onNodeWithText("13:00 - 15:30").assertDoesNotExist()
        assertFalse(StandIn.store("attendance_records").toString().contains("13:00"))

        // each collector of the detail that met the message reloads it, hiding the button meanwhile
        rule.waitUntil(10_000) {
            runCatching { rule.onNodeWithText(text(R.string.common_delete)).performClick() }
            rule.onAllNodes(hasText(text(R.string.common_delete)) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNode(hasText(text(R.string.common_delete)) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText(text(R.string.attendance_delete_snackbar))
        assertFalse(StandIn.store("attendance_records").toString().contains(today.toString()))
        rule.waitForText("Exams")
    }

    private fun selectContract(title: String) {
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.onNodeWithText(title).performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        rule.waitForText(text(R.string.attendance_dashboard_panel_title_worked_hours))
    }

    /** For a contract with working hours, deleting a day removes its work time and records. */
    @Test
    fun deletesADayOfWork() {
        openDashboard {
            val day = "rest/den/index.php?osobnicislo=$NON_ACADEMIC&datum=$today"
            AttendanceStandIn.call("$day&operace=1&poznamka=&praceod=07:00&pracedo=11:00")
            AttendanceStandIn.call("$day&operace=3&preruseniod=11:00&prerusenido=12:00&kodpreruseni=102")
        }
        selectContract("Správce počítačové sítě (10587)")
        openToday()
        rule.onNodeWithText("07:00 - 11:00").assertExists()
        rule.onNodeWithText("102 - Návštěva lékaře").assertExists()
        rule.onNodeWithText(text(R.string.common_delete)).performClick()
        rule.onNode(hasText(text(R.string.common_delete)) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText(text(R.string.attendance_work_placeholder_title))
        assertFalse(StandIn.store("attendance_records").toString().contains(today.toString()))
        assertFalse(StandIn.store("attendance_days").toString().contains(today.toString()))
    }

    private val addRecord = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        hasAnyAncestor(hasScrollToIndexAction())

    /** Opens a time row of the form and confirms the picker [hours] after its 12:00. */
    private fun pickTime(row: SemanticsNodeInteraction, hours: Int) {
        row.performClick()
        if (hours != 0) rule.wheel(0).turnWheel(hours)
        rule.onNodeWithText(text(R.string.common_done)).performClick()
    }

    /**
     * A7: an academic day recorded from the dashboard: its record's end changed and a work record
     * added with its times, activity and a note; saved without the new record's activity it is
     * refused, then saved to the server.
     */
    @Test
    fun recordsAnAcademicDay() {
        openDashboard {
            AttendanceStandIn.call("rest/den/index.php?osobnicislo=$ACADEMIC&datum=$today&operace=3&preruseniod=08:00&prerusenido=10:00&kodpreruseni=201")
        }
        rule.onNodeWithText(text(R.string.attendance_record_working_hours_button)).performClick()
        rule.waitForText("10:00")
        pickTime(rule.onNodeWithText(text(R.string.common_end)), 1)
        rule.onNode(addRecord).performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        pickTime(rule.onAllNodesWithText(text(R.string.common_start))[1], 0)
        pickTime(rule.onAllNodesWithText(text(R.string.common_end))[1], 2)
        rule.onNodeWithText("14:00").assertExists()
        rule.onNode(hasSetTextAction()).performTextInput("Seminar")
        save()
        rule.waitForText(text(R.string.attendance_vacation_create_fields_error_snackbar))

        rule.onAllNodesWithText(text(R.string.attendance_work_type_title_work))[1].performClick()
        rule.onNodeWithText("202 - Výzkum (+)").performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        save()
        rule.waitForText(text(R.string.attendance_monthly_attendance))
        val records = StandIn.store("attendance_records").toString()
        assertTrue(records, records.contains(""""datum":"$today","od":"08:00:00","do":"11:00:00","typ_preruseni":"201""""))
        assertTrue(records, records.contains(""""datum":"$today","od":"12:00:00","do":"14:00:00","typ_preruseni":"202""""))
        assertTrue(StandIn.store("attendance_days").toString().contains(""""poznamka":"Seminar""""))
    }

    private fun save() {
        rule.onNodeWithText(text(R.string.save_button)).performClick()
        rule.onNode(hasText(text(R.string.attendance_days_dialog_save_button)) and hasAnyAncestor(isDialog())).performClick()
    }

    /** A clickable icon of a top bar (no text, no button role). */
    private val topBarIcon = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role) and
        SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and !hasAnyAncestor(hasScrollToIndexAction())

    /**
     * A7: a recorded day edited from its detail: filled from a template with work time, a break
     * and a note; saved with the work time missing it is refused.
     */
    @Test
    fun editsADayFromATemplate() {
        openDashboard {
            AttendanceStandIn.call("rest/den/index.php?osobnicislo=$NON_ACADEMIC&datum=$today&operace=1&poznamka=&praceod=07:00")
            val work = MappedNonAcademicWork(contractId = NON_ACADEMIC.toInt(), date = null, startTime = "07:00",
                endTime = "15:30", breakStartTime = "11:00", breakEndTime = "11:30", note = "")
            runBlocking {
                AppDatabase.getInstance(app).dayTemplateDao().insert(DayTemplateEntity(name = "Server room",
                    contractId = NON_ACADEMIC, note = "Backups", workRecords = emptyList(), nonAcademicWork = work))
            }
        }
        selectContract("Správce počítačové sítě (10587)")
        openToday()
        rule.onNodeWithText(text(R.string.attendance_edit_day_button)).performClick()
        rule.waitForText(text(R.string.attendance_break))
        pickTime(rule.onAllNodesWithText(text(R.string.common_end))[0], -6)
        save()
        rule.waitForText(text(R.string.attendance_create_work_error_snackbar))

        rule.onNode(topBarIcon).performClick()
        rule.onNodeWithText("Server room").performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        rule.onNodeWithText("15:30").assertExists()
        save()
        rule.waitForText(text(R.string.attendance_your_activity))
        val day = StandIn.store("attendance_days").asJsonArray.last().toString()
        assertTrue(day, day.contains(""""prichod":"07:00:00","odchod":"15:30:00","prestavka_od":"11:00:00","prestavka_do":"11:30:00","poznamka":"Backups""""))
    }

    /**
     * Waits for the template detail to show the template's record and keep it: the detail starts
     * its load more than once, and a later one replaces the template shown (and what was typed).
     */
    private fun waitForTemplate() {
        var steady = 0
        rule.waitUntil(10_000) {
            if (rule.onAllNodesWithText("15:00").fetchSemanticsNodes().isNotEmpty()) steady++ else steady = 0
            steady > 20
        }
    }

    /** A day template created (refused first without a name), renamed and deleted. */
    @Test
    fun createsEditsAndDeletesATemplate() {
        openDashboard()
        rule.onNodeWithText(text(R.string.attendance_templates)).performClick()
        rule.waitForText(text(R.string.attendance_templates_empty_text))
        rule.onNodeWithText(text(R.string.attendance_templates_empty_button)).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(text(R.string.add)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(text(R.string.add)).performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        pickTime(rule.onNodeWithText(text(R.string.common_start)), 0)
        pickTime(rule.onNodeWithText(text(R.string.common_end)), 3)
        rule.onNodeWithText(text(R.string.attendance_work_type_title_work)).performClick()
        rule.onNodeWithText("202 - Výzkum (+)").performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        save()
        rule.waitForText(text(R.string.attendance_vacation_create_fields_error_snackbar))

        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Research day")
        save()
        rule.waitFor(hasText("Research day") and !hasSetTextAction()) // the list's row
        rule.onNodeWithText("Research day").performClick()
        waitForTemplate()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Research Monday")
        save()
        rule.waitFor(hasText("Research Monday") and !hasSetTextAction())

        rule.onNodeWithText("Research Monday").performClick()
        waitForTemplate()
        rule.onNode(topBarIcon).performClick()
        rule.onNode(hasText(text(R.string.common_delete)) and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText(text(R.string.attendance_templates_empty_text))
    }
}
