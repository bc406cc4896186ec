package cz.calvalor.pef.smartpef.modules.attendance

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.settings.activity.SettingsMainActivity
import org.junit.Test

/** The attendance module's entry: its login, the module picker and the contracts. */
class AttendanceAccessTest : AttendanceTest() {
    private fun field(label: Int) = rule.onNode(hasSetTextAction() and hasText(text(label)))

    /**
     * Logged out, the module offers its login; empty fields and then a wrong password are
     * refused, the right one brings back the module picker with its three parts.
     */
    @Test
    fun logsInAfterEmptyFieldsAndAWrongPassword() {
        AttendanceStandIn.start(app, username = null)
        rule.waitForText(text(R.string.attendance_account_login))
        rule.onNodeWithText(text(R.string.attendance_account_login)).performClick()
        val logIn = rule.onNode(hasText(text(R.string.log_in)) and hasClickAction())
        rule.waitForText(text(R.string.study_username_hint))
        logIn.performClick()
        rule.onNodeWithText(text(R.string.absolvents_empty_credentials)).assertExists()

        field(R.string.study_username_hint).performTextInput("novak")
        field(R.string.study_password_hint).performTextInput("wrong-pass")
        logIn.performClick()
        rule.waitForText(text(R.string.log_in_wrong_name_or_password))

        field(R.string.study_password_hint).performTextClearance()
        field(R.string.study_password_hint).performTextInput("portal-pass")
        logIn.performClick()
        rule.waitForText(text(R.string.attendance_contr_det_title))
        rule.onNodeWithText(text(R.string.attendance_agenda_work_evidence)).assertExists()
        rule.onNodeWithText(text(R.string.attendance_vacations)).assertExists()
    }

    /** The settings' profile logs in to attendance with the same login, then lists its account. */
    @Test
    fun settingsProfileLogsInToAttendance() {
        AttendanceStandIn.start(app, username = null, activity = SettingsMainActivity::class.java)
        rule.waitForText(text(R.string.settings_dashboard_row))
        rule.onNodeWithText(text(R.string.log_in_screen_title)).performClick()
        rule.waitForText(text(R.string.attendance_account_login))
        rule.onNodeWithText(text(R.string.attendance_account_login)).performClick()
        rule.waitForText(text(R.string.study_username_hint))
        field(R.string.study_username_hint).performTextInput("novak")
        field(R.string.study_password_hint).performTextInput("portal-pass")
        rule.onNode(hasText(text(R.string.log_in)) and hasClickAction()).performClick()
        rule.waitForText(text(R.string.attendance_account))
        rule.onNodeWithText("novak").assertExists()
    }

    /** A portal user without an employment contract gets the no-employment placeholder. */
    @Test
    fun userWithoutContractHasNoEmployment() {
        AttendanceStandIn.start(app, "svobodova")
        rule.waitForText(text(R.string.attendance_no_employment))
    }

    /** The contract detail shows the first contract; the selector switches to the other one. */
    @Test
    fun showsContractsAndTheirDetail() {
        AttendanceStandIn.start(app)
        rule.waitForText(text(R.string.attendance_contr_det_title))
        rule.onNodeWithText(text(R.string.attendance_contr_det_title)).performClick()
        rule.waitForText("Katedra informatiky")
        rule.onNodeWithText(AttendanceStandIn.ACADEMIC).assertExists()
        rule.onNodeWithText("280 h").assertExists() // remaining: 40 + 320 + 0 - 80
        rule.onNodeWithText("Odborný asistent (10234)").performClick()
        rule.onNodeWithText("Správce počítačové sítě (10587)").performClick()
        rule.onNodeWithText(text(R.string.common_done)).performClick()
        rule.waitForText("Výpočetní centrum")
        rule.onNodeWithText("0.5 (20 h)").assertExists() // the workload
    }
}
