/*
 * Shows the study dashboard: a header, then the view model's modules and widgets, with
 * placeholders where either list is empty. Both lists are collected as state, so each new list the
 * view model emits recomposes the screen. A lifecycle-scoped effect calls loadModules every time
 * the screen reaches STARTED, and that is the only place this screen asks for modules. The
 * settings callback is handed to every placeholder.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.study

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
fun DashboardStudyScreen(
    viewModel: DashboardStudyViewModel = hiltViewModel(),
    onNavigateToSettings: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    
    val modules by viewModel.modules.collectAsState()
    val widgets by viewModel.widgets.collectAsState()

    // Reload modules every time the screen becomes visible again
    LaunchedEffect(lifecycleOwner) {
        // repeatOnLifecycle runs the block on each entry to STARTED and cancels it when the
        // lifecycle drops below that, so coming back from another activity triggers another load.
        // Keying the effect on lifecycleOwner restarts it if the owner changes.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.loadModules()
        }
    }

    val emptyModules = modules.isEmpty()
    val emptyWidgets = widgets.isEmpty()

    // Padding comes before verticalScroll, so the AppDimensions.D80 bottom gap stays fixed under
    // the scrolling area instead of scrolling with the content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = AppDimensions.D80)
            .verticalScroll(rememberScrollState())
    ) {
        DashboardHeader(R.string.dashboard_nav_study) {
            DashboardStartActivityWrapper.startActivityWithAuth(context, EmergencyMainActivity::class.java)
        }

        // There are four layouts. If both lists are empty, one full-screen placeholder is shown.
        // If only modules are empty, the module placeholder sits above the widgets. If only
        // widgets are empty, the modules come first and an inline widget placeholder follows.
        // Otherwise the modules are followed by the widgets.
        if (emptyModules && emptyWidgets) {
            EmptyWidgetsPlaceholder(
                onNavigateToSettings = onNavigateToSettings,
                isFullScreen = true
            )
        } else if (emptyModules) {
            EmptyModulesPlaceholder(onNavigateToSettings = onNavigateToSettings)
            widgets.forEach { widget ->
                DashboardWidgetRenderer(widget = widget)
            }
        } else if (emptyWidgets) {
            ModuleList(modules = modules)
            EmptyWidgetsPlaceholder(
                onNavigateToSettings = onNavigateToSettings,
                isFullScreen = false
            )
        } else {
            ModuleList(modules = modules)
            widgets.forEach { widget ->
                DashboardWidgetRenderer(widget = widget)
            }
        }
    }
}
