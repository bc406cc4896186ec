package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

/**
 * Any id other than -1 is treated as an existing event and shows the done label.
 */
@Composable
fun SaveEventButtonText(eventId: Long) {
    Text(
        text =
        // an id of -1 means a new event is being created
        if (eventId == -1L) stringResource(R.string.common_create)
        else stringResource(R.string.common_done)
    )
}
