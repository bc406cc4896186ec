/*
 * Exposes the timetable widget's view model, datastore repository and host activity, with the
 * first two replaceable.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import androidx.fragment.app.FragmentActivity
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl

interface TimetableAccessor {
    var viewModel: DashboardTimetableViewModel
    var datastore: DataStoreRepositoryImpl
    val activity: FragmentActivity
}
