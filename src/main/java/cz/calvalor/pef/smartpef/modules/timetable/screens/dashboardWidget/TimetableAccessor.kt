/*
 * Contract through which dashboard timetable code reaches its host activity, the shared ViewModel
 * and the datastore repository.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.dashboardWidget

import androidx.fragment.app.FragmentActivity

import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl

interface TimetableAccessor {
    val activity: FragmentActivity
    var viewModel: DashboardTimetableViewModel
    var datastore: DataStoreRepositoryImpl

}
