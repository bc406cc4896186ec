/*
 * Builds DashboardNewsViewModel from the two repositories passed in. create ignores modelClass and
 * returns that view model for any requested class, with an unchecked cast to T and the warning
 * suppressed.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cz.calvalor.pef.smartpef.modules.news.communication.repository.NewsRepositoryImpl
import cz.calvalor.pef.smartpef.modules.study.communication.StudyAuthRemoteRepositoryImpl

class NewsViewModelFactory(private val repository: NewsRepositoryImpl, private val authRepository: StudyAuthRemoteRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DashboardNewsViewModel(repository, authRepository) as T
    }
}
