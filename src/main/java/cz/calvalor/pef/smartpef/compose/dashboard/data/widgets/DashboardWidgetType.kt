package cz.calvalor.pef.smartpef.compose.dashboard.data.widgets

// Enum to uniquely identify widgets
enum class DashboardWidgetType {
    /**
     * Every exhaustive `when` expression over this type must handle any constant added here.
     */
    NEWS, WARNINGS, FOOD, TIMETABLE, TODO
}
