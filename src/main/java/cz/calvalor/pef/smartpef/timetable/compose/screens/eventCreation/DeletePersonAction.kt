/*
 * Builds a parameterless click callback that passes the captured person to the view model's delete
 * handler each time it is invoked.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

fun DeletePersonAction(
    viewModel: TimetableEventCreationViewModel,
    person: PeopleResponse
): () -> Unit = {
    viewModel.onDeletePersonClick(person)
}
