/*
 * Maps each dashboard section to an ordered list of widget descriptors, each pairing a title and
 * description string resource with a DashboardWidgetType. Every widget property is a getter that
 * builds a new DashboardWidget on each read, so each call to getWidgetsForSection returns new
 * objects rather than shared instances.
 */
package cz.calvalor.pef.smartpef.compose.dashboard

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidgetType
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection

object WidgetsBaseClass {
    /**
     * The when is an expression with no else branch, so any new DashboardSection value needs its
     * own branch here or the code will not compile.
     */
    fun getWidgetsForSection(section: DashboardSection): List<DashboardWidget> {
        return when (section) {
            // HOME includes all five widgets, while STUDY and CAMPUS take subsets, each in its own
            // order.
            DashboardSection.HOME -> listOf(
                newsWidget,
                timetableWidget,
                foodWidget,
                warningsWidget,
                todoWidget
            )
            DashboardSection.STUDY -> listOf(
                timetableWidget,
                todoWidget
            )
            DashboardSection.CAMPUS -> listOf(
                foodWidget,
                warningsWidget,
                newsWidget
            )
        }
    }

    /**
     * A getter rather than a stored value, so two reads give equal-looking but separate objects.
     */
    val newsWidget: DashboardWidget
        get() = DashboardWidget(
            title = R.string.dashboard_widgets_news,
            description = R.string.dashboard_widgets_description_news,
            widgetType = DashboardWidgetType.NEWS
        )

    val warningsWidget: DashboardWidget
        get() = DashboardWidget(
            title = R.string.dashboard_widgets_warning,
            description = R.string.dashboard_widgets_description_warning,
            widgetType = DashboardWidgetType.WARNINGS
        )

    val foodWidget: DashboardWidget
        get() = DashboardWidget(
            title = R.string.dashboard_widgets_food,
            description = R.string.dashboard_widgets_description_food,
            widgetType = DashboardWidgetType.FOOD
        )

    val timetableWidget: DashboardWidget
        get() {
            return DashboardWidget(
                title = R.string.dashboard_widget_timetable,
                description = R.string.dashboard_widget_description_timetable,
                widgetType = DashboardWidgetType.TIMETABLE
            )
        }

    val todoWidget: DashboardWidget
        get() = DashboardWidget(
            title = R.string.dashboard_widget_todo,
            description = R.string.dashboard_widget_description_todo,
            widgetType = DashboardWidgetType.TODO
        )

}
