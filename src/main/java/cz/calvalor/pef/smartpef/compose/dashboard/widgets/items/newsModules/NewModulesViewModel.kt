/*
 * Thin ViewModel that forwards module queries and updates to ModuleRepositoryImpl; both calls
 * suspend, so callers must run them inside a coroutine.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules

import androidx.lifecycle.ViewModel

import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleRepositoryImpl

class NewModulesViewModel(private val localRepository: ModuleRepositoryImpl) : ViewModel() {

    /**
     * compareTime is passed unchanged to the repository query.
     */
    suspend fun getAllNewModules(compareTime: Long): List<ModuleEntity> {
        return localRepository.getAllNewModules(compareTime)
    }

    suspend fun updateEntity(module: ModuleEntity) {
        localRepository.update(module)
    }
}
