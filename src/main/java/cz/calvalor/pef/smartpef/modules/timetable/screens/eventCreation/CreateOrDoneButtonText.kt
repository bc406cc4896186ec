/*
 * Supplies a button label inside a Row, choosing between the create and done strings based on the
 * event id it was built with.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R

class CreateOrDoneButtonText(
    private val eventId: Long,
): @Composable RowScope.() -> Unit {

    @Composable
    override fun RowScope.invoke() {
        // Only an id of exactly -1 picks the create text; every other id, including 0, picks done.
        val createOrDoneText = stringResource(id = if (eventId == -1L) R.string.common_create else R.string.common_done)
        Text(text = createOrDoneText)
    }
}
