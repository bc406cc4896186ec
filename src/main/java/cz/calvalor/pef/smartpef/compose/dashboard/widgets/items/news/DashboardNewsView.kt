package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.common.DashboardBaseView
import cz.calvalor.pef.smartpef.databinding.DashboardNewsViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import unnamed.NewsViewModelInjector
import kotlin.coroutines.CoroutineContext

class DashboardNewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DashboardBaseView(context, attrs, defStyleAttr), NewsAccessor,
    CoroutineScope {

    private val viewModelInjector = NewsViewModelInjector(context)
    private val mainScope: CoroutineScope = MainScope()
    private lateinit var binding: DashboardNewsViewBinding

    init {
        // Passing true attaches the inflated layout to this view.
        binding = DashboardNewsViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.newsView.apply {
            // The composition lives until the view tree's lifecycle owner is destroyed, not just
            // until this view is detached. So it survives being detached and re-attached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                // The view model is read through the injector when the content is composed.
                DashBoardNews(viewModel = viewModel)
            }
        }
    }

    override val activity: FragmentActivity
        get() = viewModelInjector.activity
    /**
     * Coroutines launched from this view run in MainScope.
     */
    override val coroutineContext: CoroutineContext
        get() = this.mainScope.coroutineContext

    override var viewModel: DashboardNewsViewModel
        get() = viewModelInjector.viewModel
        set(value) {
            viewModelInjector.viewModel = value
        }
}
