/*
 * Click handler that asks the event creation view model to remove the one person it was built
 * with.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import cz.calvalor.pef.smartpef.data.models.PeopleResponse

class DeletePersonClick(
    private val viewModel: TimetableEventCreationViewModel,
    private val person: PeopleResponse
) : () -> Unit {

    override fun invoke() {
        viewModel.onDeletePersonClick(person)
    }
}
