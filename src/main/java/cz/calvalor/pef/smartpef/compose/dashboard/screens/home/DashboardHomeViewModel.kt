/*
 * Builds the home dashboard's module and widget lists from the saved configuration for the home
 * section and exposes them as read-only state flows. Loading starts in init, so the flows fill
 * without the screen calling anything. loadModules reads the configuration in a view-model
 * coroutine and filters the fixed home candidates to the enabled ones. It orders them by the saved
 * order, then applies the same rules to the section's widgets. With no saved configuration, all
 * candidates show in their default order.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.home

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
class DashboardHomeViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Only loadModules writes these backing flows; screens collect the read-only views below.
     */
    private val _modules = MutableStateFlow<List<DashboardModule>>(emptyList())
    val modules: StateFlow<List<DashboardModule>> = _modules.asStateFlow()

    private val _widgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val widgets: StateFlow<List<DashboardWidget>> = _widgets.asStateFlow()

    /**
     * Each later call to loadModules launches another coroutine that overwrites both flows again.
     */
    init {
        loadModules()
    }

    fun loadModules() {
        viewModelScope.launch {
            val enabledConfig = dataStoreRepository.getDashboardModules(DashboardSection.HOME)

            val allModules = getAllHomeModules()

            // Keep only enabled modules, ordered by the saved order; unknown ones go last
            val filteredModules = if (enabledConfig != null) {
                allModules
                    .filter { it.text in enabledConfig.enabledModules }
                    .sortedBy { module ->
                        val index = enabledConfig.moduleOrder.indexOf(module.text)
                        // With moduleOrder ["B", "A"], module A sorts at 1 and B at 0. An enabled
                        // module missing from the order gets Int.MAX_VALUE and, because sortedBy
                        // is stable, keeps its candidate position after all listed modules.
                        if (index == -1) Int.MAX_VALUE else index
                    }
            } else {
                allModules
            }

            _modules.value = filteredModules

            var widgetsForSection = WidgetsBaseClass.getWidgetsForSection(DashboardSection.HOME)
            // A null or empty widgetOrder skips widget filtering completely, so every home widget
            // is shown.
            if (enabledConfig != null && !enabledConfig.widgetOrder.isNullOrEmpty()) {
                // A widget survives only if enabledWidgets contains its title resource, so a null
                // enabledWidgets leaves no widgets.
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
     * This list fixes which modules the home section can show and their order when no
     * configuration is saved.
     */
    private fun getAllHomeModules(): List<DashboardModule> {
        return listOf(
            ModulesBaseClass.timetableModule,
            ModulesBaseClass.foodModule,
            ModulesBaseClass.newsModule,
            ModulesBaseClass.mapModule,
            ModulesBaseClass.todoModule,
            ModulesBaseClass.FAQModule,
            ModulesBaseClass.studyDepartmentModule,
            ModulesBaseClass.warningsModule,
            ModulesBaseClass.onBoardingModule,
            ModulesBaseClass.emergencyModule,
            ModulesBaseClass.reportingModule,
            ModulesBaseClass.absolventsModule,
            ModulesBaseClass.attendanceModule
        )
    }
}
