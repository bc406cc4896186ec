/*
 * Builds the campus dashboard's module and widget lists from the saved configuration for the
 * campus section and exposes them as read-only state flows. Nothing loads on construction, so both
 * flows stay empty until loadModules is called. That method reads the configuration in a
 * view-model coroutine, filters and orders a fixed list of candidate modules, then does the same
 * for the section's widgets. With no saved configuration, every candidate appears in its default
 * order.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.campus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.WidgetsBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class DashboardCampusViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Only loadModules writes these backing flows; collectors get the read-only views.
     */
    private val _modules = MutableStateFlow<List<DashboardModule>>(emptyList())
    val modules: StateFlow<List<DashboardModule>> = _modules.asStateFlow()

    private val _widgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val widgets: StateFlow<List<DashboardWidget>> = _widgets.asStateFlow()

    fun loadModules() {
        viewModelScope.launch {
            val enabledConfig = dataStoreRepository.getDashboardModules(DashboardSection.CAMPUS)

            val allModules = getAllCampusModules()

            // Keep only enabled modules, ordered by the saved order; unknown ones go last
            val filteredModules = if (enabledConfig != null) {
                allModules
                    .filter { it.text in enabledConfig.enabledModules }
                    .sortedBy { module ->
                        val index = enabledConfig.moduleOrder.indexOf(module.text)
                        // With moduleOrder ["B", "A"], module A sorts at 1 and B at 0. An enabled
                        // module missing from the order gets Int.MAX_VALUE; because sortedBy is
                        // stable, such modules stay at the end in candidate order.
                        if (index == -1) Int.MAX_VALUE else index
                    }
            } else {
                allModules
            }

            _modules.value = filteredModules

            var widgetsForSection = WidgetsBaseClass.getWidgetsForSection(DashboardSection.CAMPUS)
            // Widgets are narrowed only when a non-empty widgetOrder exists. A null or empty order
            // leaves every section widget in place, even when a module configuration is saved.
            if (enabledConfig != null && !enabledConfig.widgetOrder.isNullOrEmpty()) {
                // A widget is kept only if enabledWidgets contains its title resource, so a null
                // enabledWidgets removes every widget.
                widgetsForSection = widgetsForSection
                    .filter { enabledConfig.enabledWidgets?.contains(it.titleRes) == true }
                    .sortedBy { widget ->
                        val index = enabledConfig.widgetOrder?.indexOf(widget.titleRes) ?: -1
                        if (index == -1) Int.MAX_VALUE else index
                    }
            }
            _widgets.value = widgetsForSection
        }
    }

    /**
     * This list sets the campus candidates and their default order.
     */
    private fun getAllCampusModules(): List<DashboardModule> {
        return listOf(
            ModulesBaseClass.foodModule,
            ModulesBaseClass.onBoardingModule,
            ModulesBaseClass.mapModule,
            ModulesBaseClass.newsModule,
            ModulesBaseClass.warningsModule,
            ModulesBaseClass.reportingModule,
        )
    }

}
