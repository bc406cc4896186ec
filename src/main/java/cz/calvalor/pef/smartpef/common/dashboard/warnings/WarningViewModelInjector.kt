/*
 * Fetches the dashboard warning view model for a Context that must be a FragmentActivity. The
 * constructor builds a WarningsRepositoryImpl over a Retrofit WarningsAPI, wraps it in a factory,
 * then asks the activity's ViewModel store for the instance.
 */
package cz.calvalor.pef.smartpef.common.dashboard.warnings

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import cz.calvalor.pef.smartpef.common.communication.RetrofitConnection
import cz.calvalor.pef.smartpef.modules.warnings.communication.WarningsAPI
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl
import retrofit2.Retrofit

class WarningViewModelInjector(val context: Context): WarningViewModelAccessor {
    /**
     * Read inside init, so a Context that is not an activity makes the constructor itself throw
     * this rethrown ClassCastException.
     */
    override val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Not valid context")
        }
    }

    /**
     * Must stay above init because initializers run in source order; declared below it, retrofit
     * would still be unset when the factory reads it.
     */
    private val retrofit: Retrofit = RetrofitConnection.getRetrofit()

    override var viewModel: DashboardWarningViewModel

    init {
        val factory =
            DashboardWarningViewModelFactory(
                activity.application,
                WarningsRepositoryImpl(retrofit.create(WarningsAPI::class.java))
            )

        viewModel = ViewModelProviders.of(activity, factory).get(DashboardWarningViewModel::class.java)
    }
}
