/*
 * Shows an info icon button in a row and, once it is tapped, an alert dialog with the
 * how-to-log-in title and description from string resources. A single remembered boolean drives
 * this: the button sets it, and both dismissing the dialog and pressing its okay button clear it.
 */
package cz.calvalor.pef.smartpef.compose.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig

@Composable
fun LoginActions(){

    // Kept with remember so the flag survives recomposition, though not configuration changes,
    // because rememberSaveable is not used.
    var openDialog by remember { mutableStateOf(false) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(
            content = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) },
            onClick = { openDialog = true },
        )
    }

    // The dialog is part of the composition only while the flag is true, so clearing it removes
    // the dialog on the next recomposition.
    if (openDialog) {
        AlertDialog(
            title = stringResource(R.string.how_to_log_in_title),
            message = stringResource(R.string.how_to_log_in_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = {
                openDialog = false
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_okay),
                onClick = {
                    openDialog = false
                }
            )
        )
    }
}
