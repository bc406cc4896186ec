/*
 * Renders the dashboard home screen from the view model's modules and widgets state, recomposing
 * whenever either changes. Modules are reloaded each time the lifecycle reaches STARTED, and that
 * loop is cancelled when the lifecycle drops below it. The content sits inside two nested
 * onboarding intro sheets, and the inner one waits on a timer. Which placeholders and lists appear
 * depends on which of the two collections are empty.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.screens.home

import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.dashboard.util.DashboardStartActivityWrapper
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.emergency.activity.EmergencyMainActivity
import kotlinx.coroutines.delay

@Composable
fun DashboardHomeScreen(
    model: DashboardHomeViewModel = hiltViewModel(),
    onNavigateToSettings: () -> Unit
) {
    // The context is captured here because the emergency click lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each new value from these flows triggers recomposition, so the empty-state branches below
    // always follow the latest lists.
    val modules by model.modules.collectAsState()
    val widgets by model.widgets.collectAsState()

    // Reload modules every time the screen comes back to the started state
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            model.loadModules()
        }
    }

    val isModulesEmpty = modules.isEmpty()
    val isWidgetsEmpty = widgets.isEmpty()

    ModuleIntroBottomSheet(moduleId = "appOnboarding") {
        // The inner intro is checked only once its 30 s delay is over.
        var isDelayOver by remember { mutableStateOf(false) }
        // Because of remember and the Unit key, the 30 000 ms timer runs once while this content
        // stays composed; if the content leaves composition, isDelayOver resets to false and the
        // wait starts over.
        LaunchedEffect(Unit) {
            delay(30_000)
            isDelayOver = true
        }
        ModuleIntroBottomSheet(moduleId = "appDashboardOnboarding", isReady = isDelayOver) {
          Column(
              modifier = Modifier
                  .fillMaxSize()
                  .padding(bottom = AppDimensions.D80)
                  .verticalScroll(rememberScrollState()),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
          ) {
              DashboardHeader(title = R.string.dashboard_nav_top_home, onEmergencyClick = {
                  DashboardStartActivityWrapper.startActivityWithAuth(
                      activity = context,
                      activityToStart = EmergencyMainActivity::class.java)
              })

              // Both empty shows only the full-screen widget placeholder; no modules shows the
              // module placeholder and then the widgets; no widgets shows the module list and then
              // an inline widget placeholder; otherwise both lists are shown. Modules always come
              // before widgets.
              if (isModulesEmpty && isWidgetsEmpty) {
                  EmptyWidgetsPlaceholder(onNavigateToSettings = onNavigateToSettings, isFullScreen = true)
              } else if (isModulesEmpty) {
                  EmptyModulesPlaceholder(onNavigateToSettings = onNavigateToSettings)
                  // Widgets render in list order, with one renderer call each.
                  for (widget in widgets) {
                      DashboardWidgetRenderer(widget)
                  }
              } else if (isWidgetsEmpty) {
                  ModuleList(modules = modules)
                  EmptyWidgetsPlaceholder(onNavigateToSettings = onNavigateToSettings, isFullScreen = false)
              } else {
                  ModuleList(modules = modules)
                  for (widget in widgets) {
                      DashboardWidgetRenderer(widget)
                  }
              }
          }
      }
    }
}
