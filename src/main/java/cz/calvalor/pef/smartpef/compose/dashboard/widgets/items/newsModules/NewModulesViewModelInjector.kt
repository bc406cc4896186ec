/*
 * Builds the NewModulesViewModel for an activity context: the repository singleton comes from the
 * application, is wrapped in NewModulesViewModelFactory, and ViewModelProviders returns the
 * instance scoped to that activity, creating it only when none exists yet.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleRepositoryImpl

class NewModulesViewModelInjector (val context: Context):
    NewModulesModelAccessor {
    /**
     * A context that is not a FragmentActivity fails here with ClassCastException; init reads this
     * property, so construction fails too.
     */
    override val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Not valid context")
        }
    }
    override var viewModel: NewModulesViewModel

    init {
        val localDataSource = ModuleRepositoryImpl.getInstance(activity.application)
        val viewModelFactory = NewModulesViewModelFactory(localDataSource)
        viewModel =
            ViewModelProviders.of(activity, viewModelFactory).get(NewModulesViewModel::class.java)
    }
}
