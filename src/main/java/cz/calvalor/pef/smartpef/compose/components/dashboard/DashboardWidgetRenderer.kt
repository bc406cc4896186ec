package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cz.calvalor.pef.smartpef.common.utils.extensions.findActivity
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidget
import cz.calvalor.pef.smartpef.compose.dashboard.data.widgets.DashboardWidgetType
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.food.DashboardFoodWidget
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news.DashboardNewsView
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable.TimetableDashboardWidget
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable.TimetableViewModelInjector
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.todo.DashboardTodoView
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings.DashboardWarningView
import cz.calvalor.pef.smartpef.modules.food.screens.list.FoodListViewModel

@Composable
fun DashboardWidgetRenderer(
    widget: DashboardWidget,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    when (widget.type) {
        DashboardWidgetType.NEWS -> {
            // Stays null until the AndroidView factory below runs, and the safe calls then skip
            // the reload instead of failing.
            val viewRef = remember { mutableStateOf<DashboardNewsView?>(null) }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Reload the news each time the lifecycle reaches STARTED.
            LaunchedEffect(lifecycleOwner) {
                // The block is cancelled when the lifecycle drops below STARTED and runs again on
                // each return. Keying the effect on the owner restarts it if a different owner is
                // supplied.
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewRef.value?.viewModel?.loadData()
                }
            }
            // The factory builds the view once for this composition and records it so the effect
            // above can reach its view model.
            AndroidView(
                factory = { ctx ->
                    val view = DashboardNewsView(ctx.findActivity())
                    viewRef.value = view
                    view
                },
                modifier = modifier.fillMaxWidth()
            )
        }
        DashboardWidgetType.WARNINGS -> {
            AndroidView(
                factory = { ctx ->
                    DashboardWarningView(ctx.findActivity())
                },
                modifier = modifier.fillMaxWidth()
            )
        }
        DashboardWidgetType.FOOD -> {
            // The view model is scoped to the nearest ViewModelStoreOwner, so recompositions reuse
            // the same instance.
            val viewModel: FoodListViewModel = hiltViewModel()
            DashboardFoodWidget(viewModel)
        }
        DashboardWidgetType.TIMETABLE -> {
            // Keyed on the context, so the injector is rebuilt only when the context changes, not
            // on every recomposition.
            val injector = remember(context) { TimetableViewModelInjector(context) }
            val viewModel = injector.viewModel
            val datastore = injector.datastore
            TimetableDashboardWidget(viewModel, datastore)
        }
        DashboardWidgetType.TODO -> {
            // Unlike the news and warnings views, this view receives the raw context, not the
            // activity found from it.
            AndroidView(
                factory = { ctx ->
                    DashboardTodoView(ctx)
                },
                modifier = modifier.fillMaxWidth()
            )
        }
        else -> Unit
    }
}
