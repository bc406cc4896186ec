/*
 * Builds the study dashboard from the saved configuration and exposes the visible modules and
 * widgets as two read-only state flows for the UI. Each loadModules call reads the config once,
 * filters a fixed list of four modules and the study widgets by their enabled sets, and sorts each
 * by its stored order. Without a saved config, everything is shown in its default order.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.study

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
class DashboardStudyViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * The backing flows are written only inside loadModules and start empty, so collectors see
     * empty lists until the first load finishes.
     */
    private val _modules = MutableStateFlow<List<DashboardModule>>(emptyList())
    val modules: StateFlow<List<DashboardModule>> = _modules.asStateFlow()

    private val _widgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val widgets: StateFlow<List<DashboardWidget>> = _widgets.asStateFlow()

    fun loadModules() {
        viewModelScope.launch {
            val config = dataStoreRepository.getDashboardModules(DashboardSection.STUDY)
            val allModules = getAllStudyModules()

            // With no saved config, all four modules are shown in the order they are declared.
            val filteredModules = if (config != null) {
                allModules
                    .filter { config.enabledModules.contains(it.text) }
                    .sortedBy { module ->
                        val index = config.moduleOrder.indexOf(module.text)
                        if (index == -1) Int.MAX_VALUE else index
                    }
            } else {
                allModules
            }

            _modules.value = filteredModules

            // Widgets should respect both visibility and order
            val allWidgets = WidgetsBaseClass.getWidgetsForSection(DashboardSection.STUDY)
            // A null config also makes this true, so the !! below only runs when config is
            // non-null. A null or empty widgetOrder shows all widgets, ignoring enabledWidgets.
            val filteredWidgets = if (config?.widgetOrder.isNullOrEmpty()) {
                allWidgets
            } else {
                allWidgets
                    .filter { it.titleRes in (config?.enabledWidgets ?: emptyList()) }
                    .sortedBy { widget ->
                        val index = config!!.widgetOrder?.indexOf(widget.titleRes) ?: -1
                        if (index == -1) Int.MAX_VALUE else index
                    }
            }

            _widgets.value = filteredWidgets
        }
    }
    private fun getAllStudyModules(): List<DashboardModule> {
        return listOf(
            ModulesBaseClass.timetableModule,
            ModulesBaseClass.todoModule,
            ModulesBaseClass.FAQModule,
            ModulesBaseClass.studyDepartmentModule
        )
    }
}
