/*
 * Builds a DashboardWarningViewModel as soon as it is constructed. It casts the given context to a
 * FragmentActivity and wraps the shared Retrofit client's WarningsAPI in a repository. It then
 * asks the activity's ViewModel provider for the model through a factory.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl

class WarningViewModelInjector constructor(val context: Context) :
    WarningViewModelAccessor {

    override var viewModel: DashboardWarningViewModel
    /**
     * This is first evaluated inside init, so a context that is not a FragmentActivity makes
     * construction fail with ClassCastException.
     */
    override val activity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Not valid context")
        }
    }
    private val retrofit = RetrofitConnection.retrofit

    init {
        val app = activity.application!!
        val warningsRepository = WarningsRepositoryImpl(retrofit.create(WarningsAPI::class.java))
        val viewModelFactory = DashboardWarningViewModelFactory(app, warningsRepository)
        // The provider is scoped to the activity, so injectors built on the same activity receive
        // the same view model instance.
        viewModel = ViewModelProviders.of(activity, viewModelFactory)[DashboardWarningViewModel::class.java]
    }

}
