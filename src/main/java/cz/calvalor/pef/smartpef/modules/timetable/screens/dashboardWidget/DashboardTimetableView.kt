/*
 * Hosts the timetable dashboard widget inside a classic View by inflating a bound layout into
 * itself. It then sets Compose content on that layout's timetableView, passing in the viewModel
 * and datastore. Both come from the TimetableAccessor delegate, which is built from the context.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.dashboardWidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import cz.calvalor.pef.smartpef.common.dashboard.customviews.DashboardBaseView
import cz.calvalor.pef.smartpef.databinding.DashboardTimetableViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DashboardTimetableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardBaseView(
    context,
    attrs,
    defStyleAttr
), TimetableAccessor by TimetableViewModelInjector(context), CoroutineScope by MainScope() {

    /**
     * Passing attachToParent true makes the layout a child of this view. The initializer must stay
     * above the init block, because init reads binding.
     */
    private var binding: DashboardTimetableViewBinding =
        DashboardTimetableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.timetableView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, rather than
            // when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TimetableDashboardWidget(
                    viewModel = viewModel,
                    datastore = datastore)
            }
        }
    }
}
