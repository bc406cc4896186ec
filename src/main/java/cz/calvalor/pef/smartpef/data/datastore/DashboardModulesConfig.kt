package cz.calvalor.pef.smartpef.data.datastore

/**
 * Order and enabled set of dashboard modules, with optional widget order and enabled set.
 */
data class DashboardModulesConfig(
    val moduleOrder: List<Int>,
    val enabledModules: Set<Int>,
    val widgetOrder: List<Int>? = null,
    val enabledWidgets: Set<Int>? = null
)
