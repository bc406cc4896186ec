package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl

class TimetableViewModelFactory(private val repository: TimetableLocalRepositoryImpl) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and a DashboardTimetableViewModel is always
     * built; the unchecked cast holds only when that class or a supertype is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DashboardTimetableViewModel(repository) as T
    }
}
