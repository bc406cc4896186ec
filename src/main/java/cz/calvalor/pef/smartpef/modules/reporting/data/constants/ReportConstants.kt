/*
 * Gathers string keys and a screen name shared by reporting code as compile-time constants.
 */
package cz.calvalor.pef.smartpef.modules.reporting.data.constants

data object ReportConstants {
    const val SEND_PROBLEM_ARGUMENT_KEY = "id"
    const val SEND_PROBLEM_QUESTION_ID = "question_id"
    const val REPORT_NAVIGATE_TO = "navigate_to"

    const val OLD_ANDROID_REPORT_SCREEN = "reporting_screen"
}
