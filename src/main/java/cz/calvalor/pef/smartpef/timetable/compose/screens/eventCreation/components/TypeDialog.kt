/*
 * Shows a modal radio-button picker over an id-to-label map, while the caller keeps the pending
 * choice. Tapping a row reports its id through onChooseButtonClick, and the caller is expected to
 * pass that id back as tempChosenRow so the selection redraws. Done calls onConfirmButtonClick,
 * while cancel and outside dismissal call onDismissButtonClick, and each of these paths then calls
 * onDismissRequest to close the dialog.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.headline6Medium

@Composable
fun TypeDialog(
    onDismissRequest: () -> Unit,
    titleText: String,
    rowData: Map<Int, String>,
    tempChosenRow: Int,
    onChooseButtonClick: (Int) -> Unit,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit
){

    // Read once here and shared by both buttons and the dialog container, so they use the same
    // card background.
    val roundedCorner = AppTheme.shapes.roundedCornerD8
    val backgroundCard = AppTheme.colors.backgroundCard

    // A back press or a tap outside the dialog is handled like cancel, so the caller can drop the
    // pending choice before the dialog closes.
    AlertDialog(
        onDismissRequest = {
            onDismissButtonClick()
            onDismissRequest()
                           },
        confirmButton = {
            TextButton(
                onClick = {
                    // -1 means nothing chosen yet, so the row with id 1 is taken as the default
                    if (tempChosenRow == -1){
                        // The default is reported before onConfirmButtonClick runs, so the confirm
                        // handler is never reached with only -1 reported from this dialog.
                        onChooseButtonClick(1)
                    }
                    onConfirmButtonClick()
                    onDismissRequest()
                }, colors = ButtonDefaults.buttonColors(
                    containerColor = backgroundCard,
                    contentColor = AppTheme.colors.textAccentPositive
                )) {
                Text(text = stringResource(R.string.common_done))
            }
        },
        dismissButton = {
            TextButton(onClick = {
                onDismissButtonClick()
                onDismissRequest()
            }, colors = ButtonDefaults.buttonColors(
                containerColor = backgroundCard,
                contentColor = AppTheme.colors.textAccentPositive
            )) {
                Text(text = stringResource(R.string.common_cancel))
            }
        },
        title = {
            Text(text = titleText, style = AppTheme.typography.headline6Medium)
        },
        text = {
            Column{
                Divider()
                LazyColumn {

                    // One lazy item per key, in the map's iteration order; an empty map leaves
                    // just the two dividers.
                    rowData.keys.forEach { choiceID ->
                        item {
                            // Mirrors the confirm default: with tempChosenRow -1 and keys 1, 2 and
                            // 3, only row 1 shows as selected. If the map has no key 1, no row is
                            // marked, yet confirm still reports 1.
                            val selected = (
                                choiceID == tempChosenRow ||
                                (choiceID == 1 && tempChosenRow == -1)
                                )

                            // The whole row is clickable as well as the radio, so tapping the
                            // label picks the same id.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onChooseButtonClick(choiceID) }
                            ) {
                                RadioButton(
                                    selected = selected,
                                    onClick = { onChooseButtonClick(choiceID) },
                                    colors = RadioButtonColors(
                                        selectedColor = AppTheme.colors.textAccentPositive,
                                        unselectedColor = AppTheme.colors.textPrimary,
                                        disabledSelectedColor = AppTheme.colors.textAccentPositive,
                                        disabledUnselectedColor = AppTheme.colors.textPrimary
                                    )
                                )
                                // The key comes from the same map, so the empty-string fallback
                                // only covers the nullable result of get.
                                Text(text = rowData[choiceID] ?: "", style = AppTheme.typography.body1)
                            }
                        }
                    }

                }
                Divider()
            }
        },
        shape = roundedCorner,
        containerColor = backgroundCard,
    )
}
