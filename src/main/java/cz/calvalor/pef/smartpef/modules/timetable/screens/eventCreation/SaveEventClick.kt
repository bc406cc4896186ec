/*
 * Click handler that passes its stored navigation router and origin destination string straight to
 * the view model's save method. It does no saving or navigating itself.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

class SaveEventClick(
    private val viewModel: TimetableEventCreationViewModel,
    private val navigation: ITimetableNavigationRouter,
    private val originDestinations: String
) : () -> Unit {

    override fun invoke() {
        viewModel.onSaveEventClick(navigation = navigation, originDestinations = originDestinations)
    }
}
