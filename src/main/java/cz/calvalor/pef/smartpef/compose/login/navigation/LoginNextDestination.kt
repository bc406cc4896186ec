/*
 * Holds plain string keys that name where login should lead next. Each value matches its
 * constant's name except POP_BACK, whose value is "POPBACK" with no underscore.
 */
package cz.calvalor.pef.smartpef.compose.login.navigation

object LoginNextDestination {
    const val WARNINGS = "WARNINGS"
    const val NEWS = "NEWS"
    const val REPORTING = "REPORTING"
    const val EMERGENCY = "EMERGENCY"
    const val ABSOLVENTS = "ABSOLVENTS"
    const val SETTINGS = "SETTINGS"
    const val ATTENDANCE = "ATTENDANCE"
    const val FAQ = "FAQ"
    const val STUDY_LIST = "STUDY_LIST"
    const val STUDY_PROMO = "STUDY_PROMO"
    const val POP_BACK = "POPBACK"
}
