/*
 * Renders the campus dashboard as one scrolling column: a header with an emergency action, then
 * module and widget content chosen by which of the two lists is empty. Both lists come from
 * view-model state flows collected into Compose state, so each new emission recomposes the screen.
 * Module loading is requested again every time the lifecycle reaches STARTED.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.campus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dashboard.DashboardHeader
import cz.calvalor.pef.smartpef.compose.components.dashboard.DashboardWidgetRenderer
import cz.calvalor.pef.smartpef.compose.components.dashboard.EmptyModulesPlaceholder
import cz.calvalor.pef.smartpef.compose.components.dashboard.EmptyWidgetsPlaceholder
import cz.calvalor.pef.smartpef.compose.components.dashboard.ModuleList
import cz.calvalor.pef.smartpef.compose.dashboard.util.DashboardStartActivityWrapper
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity

@Composable
fun DashboardCampusScreen(
    viewModel: DashboardCampusViewModel = hiltViewModel(),
    onNavigateToSettings: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val modules by viewModel.modules.collectAsState()
    val widgets by viewModel.widgets.collectAsState()

    // Keyed on lifecycleOwner, so the coroutine restarts only if the owner changes.
    // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and runs it again
    // on each return, so loadModules runs again when the screen comes back to the foreground.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.loadModules()
        }
    }

    // Both flags come from the current snapshot on each recomposition and select the branch below.
    val isModulesEmpty = modules.isEmpty()
    val isWidgetsEmpty = widgets.isEmpty()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = AppDimensions.d80)
            .verticalScroll(rememberScrollState()),
    ) {
        DashboardHeader(
            title = R.string.dashboard_nav_campus,
            onEmergencyClick = {
                DashboardStartActivityWrapper.startActivityWithAuth(
                    context,
                    EmergencyMainActivity::class.java
                )
            },
        )
        // The cases are tested in order. For example, zero modules and two widgets skips the first
        // case and shows the modules placeholder followed by both widgets.
        when {
            isModulesEmpty && isWidgetsEmpty -> {
                EmptyWidgetsPlaceholder(onNavigateToSettings = onNavigateToSettings, isFullScreen = true)
            }
            isModulesEmpty -> {
                EmptyModulesPlaceholder(onNavigateToSettings = onNavigateToSettings)
                widgets.forEach { widget ->
                    DashboardWidgetRenderer(widget = widget)
                }
            }
            isWidgetsEmpty -> {
                ModuleList(modules = modules)
                // The widget placeholder is not full-screen here because the module list sits
                // above it.
                EmptyWidgetsPlaceholder(onNavigateToSettings = onNavigateToSettings, isFullScreen = false)
            }
            else -> {
                ModuleList(modules = modules)
                widgets.forEach { widget ->
                    DashboardWidgetRenderer(widget = widget)
                }
            }
        }
    }
}
