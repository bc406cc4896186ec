/*
 * Describes one dashboard widget by title and description string resources and its
 * DashboardWidgetType; the secondary constructor renames parameters and keeps isEnabledOnDashboard
 * true.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.data.widgets

import androidx.annotation.StringRes

data class DashboardWidget(
    @StringRes
    val titleRes: Int,
    @StringRes
    val descriptionRes: Int,
    val type: DashboardWidgetType,
    val isEnabledOnDashboard: Boolean = true
) {
    // WidgetsBaseClass builds the widgets with these names.
    constructor(@StringRes title: Int, @StringRes description: Int, widgetType: DashboardWidgetType) :
        this(titleRes = title, descriptionRes = description, type = widgetType)
}
