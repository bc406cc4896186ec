/*
 * Holds the module and widget lists of one dashboard section as state flows for a settings screen.
 * loadModules reads that section's saved config from DataStoreRepository and merges it with the
 * section's built-in modules and the widgets from WidgetsBaseClass. The saved enabled sets decide
 * each item's flag, and the saved order sorts the items. The toggle and reorder methods change the
 * flows and then call saveConfig, which writes both lists back under currentSection.
 * currentSection is set only once a load has finished, so edits made before that are not stored.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.WidgetsBaseClass
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.data.datastore.DashboardModulesConfig
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepository
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * ViewModel for managing modules and widgets of a specific dashboard section
 */
@HiltViewModel
class DashboardSectionViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Stays empty until the first load finishes, and loadModules reads an empty list as "not
     * loaded yet".
     */
    private val _modules = MutableStateFlow<List<DashboardModule>>(emptyList())
    val modules: StateFlow<List<DashboardModule>> = _modules.asStateFlow()

    private val _widgets = MutableStateFlow<List<DashboardWidget>>(emptyList())
    val widgets: StateFlow<List<DashboardWidget>> = _widgets.asStateFlow()

    /**
     * The section whose lists the flows hold now. It is null while a load is pending, which makes
     * saveConfig skip saving.
     */
    private var currentSection: DashboardSection? = null

    /**
     * Kept so that a later loadModules call can cancel a load that is still running.
     */
    private var loadJob: Job? = null

    /**
     * Load modules and widgets for a specific section
     */
    fun loadModules(section: DashboardSection) {
        // Don't reload if we're already on this section with data loaded
        if (currentSection == section && _modules.value.isNotEmpty()) {
            return
        }
        
        // This is cleared until the lists of this section are loaded, so saveConfig only pairs
        // a section with its own lists. A newer load replaces any load still running.
        currentSection = null
        loadJob?.cancel()
        
        loadJob = viewModelScope.launch {
            // A null config sends both loaders to their defaults, with every item enabled.
            val savedConfig = dataStoreRepository.getDashboardModules(section)
            loadModulesInternal(section, savedConfig)
            loadWidgetsInternal(section, savedConfig)
            // This is set only after both flows hold this section's lists, so saveConfig never
            // stores one section's lists under another section.
            currentSection = section
        }
    }

    /**
     * Load modules from saved config or use defaults
     */
    private fun loadModulesInternal(section: DashboardSection, savedConfig: DashboardModulesConfig?) {
        val allModules = getModulesForSection(section)
        
        // Items missing from the saved order sort last, and sortedBy keeps their default order.
        // For example, a saved order of [B, A] with modules [A, B, C] gives B, A, C, and C is
        // disabled because it is absent from enabledModules.
        val modules = if (savedConfig != null) {
            allModules.map { module ->
                module.copy(isEnabledOnDashboard = savedConfig.enabledModules.contains(module.text))
            }.sortedBy { module ->
                val index = savedConfig.moduleOrder.indexOf(module.text)
                if (index != -1) index else Int.MAX_VALUE
            }
        } else {
            // With no saved config, every module is enabled and kept in the default order from
            // getModulesForSection.
            allModules.map { module ->
                module.copy(isEnabledOnDashboard = true)
            }
        }
        
        _modules.value = modules
    }

    /**
     * Load widgets from saved config or use defaults
     */
    private fun loadWidgetsInternal(section: DashboardSection, savedConfig: DashboardModulesConfig?) {
        val allWidgets = WidgetsBaseClass.getWidgetsForSection(section)
        
        // If no widgets for this section, set empty list
        if (allWidgets.isEmpty()) {
            _widgets.value = emptyList()
            return
        }
        
        // The saved widget data is used only when widgetOrder holds entries. Otherwise every
        // widget is enabled in default order, even if a config exists. A null enabledWidgets set
        // leaves every widget disabled.
        val widgets = if (savedConfig?.widgetOrder?.isNotEmpty() == true) {
            allWidgets.map { widget ->
                widget.copy(isEnabledOnDashboard = savedConfig.enabledWidgets?.contains(widget.titleRes) == true)
            }.sortedBy { widget ->
                val index = savedConfig.widgetOrder?.indexOf(widget.titleRes) ?: -1
                if (index != -1) index else Int.MAX_VALUE
            }
        } else {
            allWidgets.map { widget ->
                widget.copy(isEnabledOnDashboard = true)
            }
        }
        
        _widgets.value = widgets
    }
    
    /**
     * Toggle widget enabled state
     */
    fun toggleWidget(widgetTitleRes: Int, enabled: Boolean) {
        // Widgets are matched by titleRes. An id that matches nothing leaves the list as it was,
        // but the list is still saved.
        _widgets.update { currentWidgets ->
            currentWidgets.map { widget ->
                if (widget.titleRes == widgetTitleRes) {
                    widget.copy(isEnabledOnDashboard = enabled)
                } else widget
            }
        }
        saveConfig()
    }

    /**
     * Toggle module enabled state
     */
    fun toggleModule(moduleId: Int, enabled: Boolean) {
        // Modules are matched by their text id. Every module with that id takes the new flag.
        _modules.update { currentModules ->
            currentModules.map { module ->
                if (module.text == moduleId) {
                    module.copy(isEnabledOnDashboard = enabled)
                } else module
            }
        }
        saveConfig()
    }

    /**
     * Move a module from one position to another
     */
    fun reorderModules(fromIndex: Int, toIndex: Int) {
        _modules.update { currentModules ->
            val mutableList = currentModules.toMutableList()
            // Both indices must lie in range, or the list operations throw inside update. toIndex
            // counts positions after the removal: moving 0 to 2 in [A, B, C] gives [B, C, A].
            val item = mutableList.removeAt(fromIndex)
            mutableList.add(toIndex, item)
            mutableList
        }
        saveConfig()
    }
    
    /**
     * Move a widget from one position to another
     */
    fun reorderWidgets(fromIndex: Int, toIndex: Int) {
        _widgets.update { currentWidgets ->
            val mutableList = currentWidgets.toMutableList()
            // This follows the same index rules as reorderModules, applied to the widget list.
            val item = mutableList.removeAt(fromIndex)
            mutableList.add(toIndex, item)
            mutableList
        }
        saveConfig()
    }

    /**
     * Save current configuration
     */
    private fun saveConfig() {
        // Nothing is saved while no section is loaded, for example during a pending load.
        val section = currentSection ?: return
        
        viewModelScope.launch {
            // The flows are read when the coroutine runs, not when saveConfig is called, so the
            // saved config reflects the latest state at that moment.
            val currentModules = _modules.value
            val currentWidgets = _widgets.value
            
            // Both lists are always written together. Modules are keyed by text and widgets by
            // titleRes, and each list position becomes the saved order.
            val config = DashboardModulesConfig(
                moduleOrder = currentModules.map { it.text },
                enabledModules = currentModules.filter { it.isEnabledOnDashboard }.map { it.text }.toSet(),
                widgetOrder = currentWidgets.map { it.titleRes },
                enabledWidgets = currentWidgets.filter { it.isEnabledOnDashboard }.map { it.titleRes }.toSet()
            )
            
            dataStoreRepository.setDashboardModules(section, config)
        }
    }

    /**
     * Get modules for a specific section
     */
    private fun getModulesForSection(section: DashboardSection): List<DashboardModule> {
        // This order is the default order. A module can belong to more than one section, and each
        // section keeps its own saved config.
        return when (section) {
            DashboardSection.HOME -> listOf(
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
            DashboardSection.STUDY -> listOf(
                ModulesBaseClass.timetableModule,
                ModulesBaseClass.todoModule,
                ModulesBaseClass.FAQModule,
                ModulesBaseClass.studyDepartmentModule
            )
            DashboardSection.CAMPUS -> listOf(
                ModulesBaseClass.foodModule,
                ModulesBaseClass.onBoardingModule,
                ModulesBaseClass.mapModule,
                ModulesBaseClass.newsModule,
                ModulesBaseClass.warningsModule,
                ModulesBaseClass.reportingModule
            )
        }
    }
}
