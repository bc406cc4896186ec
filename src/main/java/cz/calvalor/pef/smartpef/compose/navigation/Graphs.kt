/*
 * Holds the route names of ten navigation graphs as compile-time string constants, so graph
 * declarations and navigate calls share one spelling per graph.
 */
package cz.calvalor.pef.smartpef.compose.navigation

object Graphs {
    const val NEWS = "news_graph"
    const val FAQ = "faq_graph"
    const val SETTINGS = "settings_graph"
    const val ABSOLVENTS = "absolvents_graph"
    const val WARNINGS = "warnings_graph"
    const val STUDY = "study_graph"
    const val REPORT = "report_graph"
    const val TIMETABLE = "timetable_graph"
    const val ATTENDANCE = "attendance_graph"
    const val EMERGENCY = "emergency_graph"
}
