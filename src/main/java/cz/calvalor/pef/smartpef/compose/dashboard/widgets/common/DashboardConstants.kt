/*
 * Shared intent keys and plain integer margins; the margins have no unit attached here.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.common

object DashboardConstants {

    object IntentConstants {
        const val AUTH_ACTIVITY_FLAG_KEY = "AUTH_ACTIVITY_FLAG_KEY"

        const val STUDY_FLAG = "STUDY"
    }


    const val MARGIN_8 = 8
    const val MARGIN_16 = 16
    const val MARGIN_32 = 32
    const val MARGIN_5 = 5
}
