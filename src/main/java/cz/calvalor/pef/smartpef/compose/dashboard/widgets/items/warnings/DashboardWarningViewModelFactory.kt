/*
 * Builds DashboardWarningViewModel from the given Application and warnings repository, which the
 * no-argument default factory cannot supply. create ignores modelClass and casts the new view
 * model to T.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.warnings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cz.calvalor.pef.smartpef.modules.warnings.communication.repository.WarningsRepositoryImpl

class DashboardWarningViewModelFactory(
    private val app: Application,
    private val remoteRepository: WarningsRepositoryImpl,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DashboardWarningViewModel(app, remoteRepository) as T
    }
}
