/*
 * Renders the settings screen for one dashboard section, where the user can switch its modules and
 * widgets on or off and reorder them. When the section first appears, and whenever the section
 * changes, the view model is asked to load it; the screen then redraws from the view model's
 * module and widget state flows. Each list is a fixed-height LazyColumn inside one vertically
 * scrolling Column, and each has its own reorderable state whose move callback passes list indices
 * to the view model. Switch changes reach the view model by the row's key. A warning banner
 * appears when a non-empty list has nothing enabled.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.dashboard.data.modules.DashboardModule
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.modules.settings.components.ModuleSettingsRow
import cz.calvalor.pef.smartpef.modules.settings.components.ModulesWarningBanner
import cz.calvalor.pef.smartpef.modules.settings.components.WidgetSettingsRow
import cz.calvalor.pef.smartpef.modules.settings.components.WidgetsWarningBanner
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter
import cz.calvalor.pef.smartpef.modules.settings.screens.dashboard.DashboardSection
import cz.calvalor.pef.smartpef.modules.settings.util.parseStyledText
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * The model defaults to a Hilt-provided view model from the current ViewModelStoreOwner, so
 * callers normally pass only the section and the router.
 */
@Composable
fun DashboardSectionScreen(
    section: DashboardSection,
    navigation: ISettingsNavigationRouter,
    model: DashboardSectionViewModel = hiltViewModel(),
) {
    // load data for the given section
    LaunchedEffect(section) {
        // Keyed on section, so a different section restarts the load, while plain recompositions
        // with the same section do not reload.
        model.loadModules(section)
    }

    // Each emission from these flows recomposes the screen, so the flags, heights and lists below
    // always follow the latest state.
    val modules by model.modules.collectAsState()
    val widgets by model.widgets.collectAsState()

    // any returns false on an empty list, which is why the banner checks also test for non-empty
    // lists.
    val hasEnabledModules = modules.any { it.isEnabledOnDashboard }
    val hasEnabledWidgets = widgets.any { it.isEnabledOnDashboard }

    val modulesListState = rememberLazyListState()
    // Only indices are forwarded. They match positions in modules because this LazyColumn holds
    // nothing but module items.
    val modulesReorderableState = rememberReorderableLazyListState(modulesListState) { from, to ->
        model.reorderModules(from.index, to.index)
    }

    val widgetsListState = rememberLazyListState()
    val widgetsReorderableState = rememberReorderableLazyListState(widgetsListState) { from, to ->
        model.reorderWidgets(from.index, to.index)
    }

    // Each header joins the list label and the section title with a space before parseStyledText
    // runs on the result.
    val fullTextModule = stringResource(R.string.settings_dashboard_modules) + " " + stringResource(section.titleRes)
    val fullTextWidget = stringResource(R.string.settings_dashboard_widgets) + " " + stringResource(section.titleRes)

    BackArrowScreen(
        title = stringResource(section.titleRes),
        disableScroll = true,
        onBackClick = { navigation.navigateBack() }
    ) {
        // BackArrowScreen has its own scrolling turned off, so this Column scrolls instead. Lazy
        // lists nested in a vertically scrolled parent need a bounded height, which is why both
        // lists below get explicit heights.
        Column(
            modifier = Modifier
                .padding(horizontal = AppDimensions.D16)
                .verticalScroll(rememberScrollState())
        ) {
            // modules header
            Text(
                modifier = Modifier.padding(vertical = AppDimensions.D16),
                text = fullTextModule.parseStyledText(),
                style = AppTheme.typography.subtitle2,
                color = AppTheme.colors.textNormal
            )

            // Shown only when modules exist but none is enabled, so an empty section shows no
            // banner.
            if (!hasEnabledModules && modules.isNotEmpty()) {
                ModulesWarningBanner(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppDimensions.D8))
            }

            // modules list
            LazyColumn(
                modifier = Modifier.height((modules.size * 56).dp),
                state = modulesListState,
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
            ) {
                // The list height is 56 dp per module, so three modules give 168 dp. Keys are
                // module.text, and ReorderableItem must use the same key. Two modules with equal
                // text would produce duplicate LazyColumn keys, which LazyColumn rejects.
                itemsIndexed(modules, key = { _, module -> module.text }) { _, module ->
                    ReorderableItem(
                        state = modulesReorderableState,
                        key = module.text
                    ) { isDragging ->
                        ModuleSettingsRow(
                            module = module,
                            isDragging = isDragging,
                            onCheckedChange = { model.toggleModule(module.text, it) },
                            dragModifier = Modifier.draggableHandle()
                        )
                    }
                }
            } // end modules lazy list


            // With no widgets, the whole widget part is skipped, including its header and banner.
            if (widgets.isNotEmpty()) {

                // widgets header
                Text(
                    modifier = Modifier.padding(vertical = AppDimensions.D16),
                    text = fullTextWidget.parseStyledText(),
                    style = AppTheme.typography.subtitle2,
                    color = AppTheme.colors.textNormal
                )

                // The list is known to be non-empty here, so this means that no widget is enabled.
                if (!hasEnabledWidgets) {
                    WidgetsWarningBanner(modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimensions.D8))
                }

                // widgets list
                LazyColumn(
                    modifier = Modifier
                        .height(
                            (widgets.size * 65 + (widgets.size - 1) * 8)
                                .dp
                        ),
                    state = widgetsListState,
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
                ) {
                    // The height allows 65 dp per widget plus the 8 dp gap between neighbours, so
                    // three widgets give 3×65 + 2×8 = 211 dp. Widgets use titleRes both as their
                    // list key and as the id passed to toggleWidget.
                    itemsIndexed(widgets, key = { _, widget -> widget.titleRes }) { _, widget ->
                        ReorderableItem(
                            state = widgetsReorderableState,
                            key = widget.titleRes
                        ) { isDragging ->
                            WidgetSettingsRow(
                                widget = widget,
                                isDragging = isDragging,
                                onCheckedChange = { model.toggleWidget(widget.titleRes, it) },
                                dragModifier = Modifier.draggableHandle()
                            )
                        }
                    }
                } // end widgets lazy list
            } // end if (widgets.isNotEmpty())
        }
    }
}
