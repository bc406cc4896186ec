/*
 * Shows a confirmation dialog for deleting a timetable event, with three choices: cancel, delete
 * this occurrence, or delete all future occurrences. Each choice only invokes the matching
 * callback, so the caller decides what gets deleted and when the dialog stops being shown.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import androidx.compose.material3.Text
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import androidx.compose.ui.res.stringResource

@Composable
fun TimetableDeleteDialog(
    onDismissRequest: () -> Unit,
    onDeleteAllClick: () -> Unit,
    onDeleteEventClick: () -> Unit,
){
    // Nothing here hides the dialog. The caller must stop composing it, including after either
    // delete callback runs.
    AlertDialog(
        containerColor = AppTheme.colors.backgroundCard,
        onDismissRequest = onDismissRequest,
        title = {
            Text(text = stringResource(id = R.string.delete_event_title))
        },
        text = {
            Text(text = stringResource(id = R.string.delete_event_message))
        },
        confirmButton = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()) {

                // One color set is shared by all three buttons. Its container matches the dialog
                // background, so the buttons show no fill of their own.
                val buttonColors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.backgroundCard,
                    contentColor = AppTheme.colors.textAccentWhite
                )
                TextButton(
                    colors = buttonColors,
                    onClick = onDismissRequest) {
                    Text(text = stringResource(id = R.string.dialog_cancel))
                }

                // The fixed 90dp width makes a long occurrence label wrap onto centered lines,
                // leaving room for its neighbours.
                TextButton(
                    colors = buttonColors,
                    modifier = Modifier.width(90.dp),
                    onClick = onDeleteEventClick) {
                    Text(
                        text = stringResource(id = R.string.delete_occurrence),
                        textAlign = TextAlign.Center)
                }

                TextButton(
                    colors = buttonColors,
                    onClick = onDeleteAllClick) {
                    // End alignment keeps a wrapped label flush with the row's far edge.
                    Text(
                        text = stringResource(id = R.string.delete_all_future),
                        textAlign = TextAlign.End,
                    )
                }
            }
        }
    )
}
