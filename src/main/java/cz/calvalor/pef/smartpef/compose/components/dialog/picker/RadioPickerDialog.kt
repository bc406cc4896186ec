/*
 * Shows a modal dialog with a title, a scrolling list of radio options and two text buttons along
 * the trailing edge. A local selection index, seeded from selectedIndex, decides which radio is
 * checked. Every tap on a row or on its radio updates that index and reports it to the caller.
 * Back presses and outside taps reach onDismissRequest only when their flags allow it.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Each tap reports its index through onOptionSelected right away, so the caller sees the choice
 * before either button is pressed. The buttons only run their own callbacks and never close the
 * dialog.
 */
@Composable
fun RadioPickerDialog(
    title: String,
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (index: Int) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
) {

    // Selection shown inside the dialog, seeded once from selectedIndex
    var currentSelectedIndex by remember { mutableStateOf(selectedIndex) }

    // When either flag is false, that gesture no longer calls onDismissRequest, so the caller must
    // close the dialog through a button callback.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {

        // The surface spans the dialog's width and takes only the height its content needs, drawn
        // as a rounded card in the theme's card color.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard
        ) {
            Column {
                Text(text = title)
                // LazyColumn composes only the visible rows, so a long option list scrolls inside
                // the dialog instead of being laid out all at once.
                LazyColumn {
                    // Selection follows position, not text: the preview's four identical labels
                    // still get distinct indices 0 to 3.
                    itemsIndexed(options) { index, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The local state changes first, so the radio redraws at once
                                    // even if the caller never passes a new selectedIndex back.
                                    // For example, with selectedIndex 0, tapping the third row
                                    // sets the index to 2 and calls onOptionSelected(2).
                                    currentSelectedIndex = index
                                    onOptionSelected(index)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The radio takes its own clicks, so its onClick repeats the row's
                            // logic to keep both tap targets behaving the same.
                            RadioButton(
                                selected = index == currentSelectedIndex,
                                onClick = {
                                    currentSelectedIndex = index
                                    onOptionSelected(index)
                                }
                            )
                            Text(text = item)
                        }
                    }
                }
                // With End arrangement, the secondary button sits left of the primary button,
                // which comes last.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = secondaryButton.onClick) {
                        Text(text = secondaryButton.text)
                    }
                    TextButton(onClick = primaryButton.onClick) {
                        Text(text = primaryButton.text)
                    }
                }
            }
        }
    }
}

/**
 * Renders the dialog in both light and dark themes, with the first of four options checked.
 */
@Composable
@PreviewLightDark
private fun RadioPickerDialogPreview() {
    RadioPickerDialog(
        title = "Vybrat",
        options = listOf(
            "200 - výuka a související",
            "200 - výuka a související",
            "200 - výuka a související",
            "200 - výuka a související"
        ),
        selectedIndex = 0,
        onOptionSelected = {},
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(text = "Primary") {},
        secondaryButton = DialogButtonConfig(text = "Secondary") {},
    )
}
