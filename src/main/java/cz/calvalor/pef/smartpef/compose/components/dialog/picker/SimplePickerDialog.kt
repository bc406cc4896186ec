/*
 * Shows a modal single-choice list: a titled rounded card inside a Dialog, with one radio row per
 * string. Tapping a row passes its index to onItemSelected and then calls onDismissRequest.
 * Back-press and outside-click dismissals use the same onDismissRequest when their flags are true.
 * The dialog holds no selection state of its own, so the caller must pass a new selectedIndex back
 * in to move the radio mark.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun SimplePickerDialog(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
){
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard
        ){
            Column {
                Text(text = title)
                // Rows are identified by index, not text, so duplicate labels, as in the preview,
                // still report distinct indices, 0 through items.size - 1.
                items.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Picking an item also closes the dialog
                                onItemSelected(index)

                                onDismissRequest()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With onClick null the radio button takes no taps itself, so the Row's
                        // clickable handles them. A selectedIndex outside the list range, such as
                        // -1, marks no row.
                        RadioButton(selected = index == selectedIndex, onClick = null)
                        Text(text = item)
                    }
                }
            }
        }
    }
}


//preview
@Composable
@Preview
private fun SimplePickerDialogPreview() {
    // With selectedIndex 0, only the first of the four rows shows as selected.
    SimplePickerDialog(
        title = "Vybrat úvazek",
        onItemSelected = { },
        items = listOf(
            "Akademický pracovník - referent",
            "Akademický pracovník - referent",
            "Neakademický pracovník",
            "Neakademický pracovník"
        ),
        selectedIndex = 0,
        onDismissRequest = { }
    )
}
