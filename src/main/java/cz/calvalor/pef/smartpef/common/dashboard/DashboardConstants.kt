/*
 * Compile-time intent extra keys and margin values that the dashboard code reads.
 */
package cz.calvalor.pef.smartpef.common.dashboard

object DashboardConstants {
    object IntentConstants {
        const val AUTH_ACTIVITY_FLAG_KEY = "AUTH_ACTIVITY_FLAG_KEY"
        const val STUDY_FLAG = "STUDY"
    }
    const val MARGIN_5 = 5
    const val MARGIN_8 = 8
    const val MARGIN_16 = 16
    const val MARGIN_32 = 32
}
