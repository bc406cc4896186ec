/*
 * Builds a TimetableAccessor from a Context that must be a FragmentActivity. Construction fetches
 * the singleton repository and takes DashboardTimetableViewModel from the activity's ViewModel
 * store, so injectors in one activity share one ViewModel. Each injector gets its own
 * DataStoreRepositoryImpl.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.dashboardWidget

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.timetable.compose.room.repository.TimetableLocalRepositoryImpl

class TimetableViewModelInjector(
    val context: Context
): TimetableAccessor {

    /**
     * Lazy, but init reads it at once, so a non-activity context fails during construction with
     * this rethrown exception.
     */
    override val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Not valid context")
        }
    }

    override var viewModel: DashboardTimetableViewModel

    override var datastore: DataStoreRepositoryImpl

    init {
        val app = activity.application
        val repository = TimetableLocalRepositoryImpl.getInstance(app)
        // The factory runs only when the activity's store holds no DashboardTimetableViewModel
        // yet.
        viewModel = ViewModelProviders.of(
            activity,
            TimetableViewModelFactory(
                localRepository = repository
            )
        ).get(DashboardTimetableViewModel::class.java)

        datastore = DataStoreRepositoryImpl(context)
    }
}
