/*
 * Shows a modal prompt about unsaved changes whose title, message and button labels are string
 * resource IDs with overridable defaults. The caller owns the visibility flag through
 * setShowDialog and learns the choice through save: false for the dismiss button, true for the
 * confirm button, and either button then closes the dialog.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions

@Composable
fun SaveDialog(
    dialogText: Int = R.string.settings_you_have_unsaved_changes,
    setShowDialog: (Boolean) -> Unit,
    title: Int = R.string.common_save_changes,
    dismissText: Int = R.string.common_dont_save,
    confirmText: Int = R.string.save_button,
    save: (Boolean) -> Unit
) {
    // Back press or an outside tap only hides the dialog and never calls save, so neither outcome
    // is reported.
    Dialog(
        onDismissRequest = { setShowDialog(false) },
    ) {
        Surface(
            shape = RoundedCornerShape(Dimensions.d4),
            color = colorResource(R.color.cardBackground)
        ) {
            Column {
                Text(text = stringResource(title))
                Text(text = stringResource(dialogText))
                Row {
                    // Reports the choice before clearing the visibility flag, so the callback runs
                    // while the flag is still true.
                    TextButton(onClick = {
                        save.invoke(false)
                        setShowDialog.invoke(false)
                    }) {
                        Text(text = stringResource(dismissText))
                    }
                    TextButton(onClick = {
                        save.invoke(true)
                        setShowDialog.invoke(false)
                    }) {
                        Text(text = stringResource(confirmText))
                    }
                }
            }
        }
    }
}
