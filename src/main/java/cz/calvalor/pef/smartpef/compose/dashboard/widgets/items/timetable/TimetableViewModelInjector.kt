/*
 * Builds the accessor from a Context that must be a FragmentActivity, casting it lazily and
 * fetching an activity-scoped view model through a factory holding the repository instance, so
 * repeated lookups in one activity get the same view model.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.timetable.database.room.repository.TimetableLocalRepositoryImpl

class TimetableViewModelInjector(val context: Context) : TimetableAccessor {
    override val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            // The cast failure is replaced by a new exception with a fixed message, dropping the
            // original cause.
            throw ClassCastException("Not valid context")
        }
    }

    /**
     * This initializer runs during construction and reads activity, so the lazy cast happens at
     * once and a non-activity context throws from the constructor.
     */
    override var viewModel: DashboardTimetableViewModel =
        ViewModelProviders.of(
            activity,
            TimetableViewModelFactory(
                TimetableLocalRepositoryImpl.getInstance(activity.application)
            )
        ).get(DashboardTimetableViewModel::class.java)

    override var datastore: DataStoreRepositoryImpl = DataStoreRepositoryImpl(context)
}
