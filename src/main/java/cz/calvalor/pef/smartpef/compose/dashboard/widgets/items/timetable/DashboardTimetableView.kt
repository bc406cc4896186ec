/*
 * A dashboard view that inflates its layout and hosts the Compose TimetableDashboardWidget,
 * handing it viewModel and datastore. The view also acts as a main-thread coroutine scope through
 * MainScope.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.databinding.DashboardTimetableViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DashboardTimetableView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    DashboardBaseView(context, attributeSet, defStyle), TimetableAccessor by TimetableViewModelInjector(context), CoroutineScope by MainScope() {

    /**
     * Kotlin runs initializers in declaration order, so binding is set before the init block reads
     * it. attachToParent is true, so the inflated views become children of this view.
     */
    private var binding: DashboardTimetableViewBinding =
        DashboardTimetableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.timetableView.apply {
            // The composition stays alive until the view tree's lifecycle owner is destroyed,
            // instead of being disposed when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TimetableDashboardWidget(viewModel = viewModel, datastore = datastore)
            }
        }
    }
}
