/*
 * Keeps the reporting screens' route strings as objects of a sealed class, and fills routes with
 * brace placeholders by plain text replacement to form concrete paths.
 */
package cz.calvalor.pef.smartpef.modules.reporting.navigation

sealed class ReportingDestinations(val route: String) {

    data object LoginScreenDestination: ReportingDestinations(
        route = "report_login_screen"
    )

    data object MainScreenDestination: ReportingDestinations(
        route = "report_main_screen"
    )

    data object ReportTypeScreenDestination : ReportingDestinations(
        route = "report_type_screen"
    )

    data object SendReportScreenDestination : ReportingDestinations(
        route = "send_problem_screen/{id}/{question_id}"
    ){
        /**
         * The question defaults to -1, so passArguments(3) gives "send_problem_screen/3/-1", while
         * an explicit null is written as the text "null".
         */
        fun passArguments(reportTypeId: Int, questionId: Long? = -1): String {
            return route
                .replace("{id}", reportTypeId.toString())
                .replace("{question_id}", questionId.toString())
        }
    }

    data object ReportDetailScreenDestination : ReportingDestinations(
        route = "report_detail_screen/{id}"
    ){
        /**
         * For example, passReportId(42) gives "report_detail_screen/42".
         */
        fun passReportId(id: Long): String {
            return route
                .replace("{id}", id.toString())
        }
    }
}
