package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleRepositoryImpl

class NewModulesViewModelFactory(private val repository: ModuleRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a NewModulesViewModel is always
     * built; the unchecked cast holds only when that class or a supertype is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return NewModulesViewModel(repository) as T
    }
}
