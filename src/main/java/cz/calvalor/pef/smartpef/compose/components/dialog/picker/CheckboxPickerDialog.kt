/*
 * Shows a modal dialog that lists string items, each with a checkbox, and lets the user tick any
 * number of them by position. The dialog keeps its own selection set, seeded from selectedIndices,
 * and passes the whole new set to onSelectionChanged after every toggle. A tap on the row and a
 * tap on the checkbox both change that same state. Two buttons below run the caller's
 * DialogButtonConfig actions, and back press or an outside tap calls onDismissRequest when those
 * flags allow it.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumTouchTargetEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * The opt-in is required because LocalMinimumTouchTargetEnforcement, used below, is an
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckboxPickerDialog(
    title: String,
    items: List<String>,
    selectedIndices: Set<Int>,
    onSelectionChanged: (Set<Int>) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    // Local copy of the selection, seeded once from selectedIndices
    var selection by remember { mutableStateOf(selectedIndices) }

    // Because remember has no key, a different selectedIndices passed while the dialog stays
    // composed does not replace the local selection.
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
        ) {
            Column(modifier = Modifier.padding(AppDimensions.d20)) {

                DialogTitle(title = title, modifier = Modifier.padding(bottom = AppDimensions.d16))

                Column(verticalArrangement = Arrangement.spacedBy(AppDimensions.d4)) {
                    // Selection tracks list positions rather than text, so duplicate labels stay
                    // separate entries. An empty list shows only the title and buttons.
                    for (index in items.indices) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(role = Role.Checkbox) {
                                    // The set is immutable, so each toggle builds a new one, which
                                    // triggers recomposition. For example, starting from {1}, a
                                    // tap on row 0 gives {0, 1}, and a later tap on row 1 gives
                                    // {0}. The callback runs after the assignment, so it receives
                                    // the updated set.
                                    selection =
                                        if (selection.contains(index)) selection - index else selection + index
                                    onSelectionChanged(selection)
                                }
                                .padding(vertical = AppDimensions.d4),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d8)
                        ) {
                            // Turning enforcement off stops the checkbox from padding itself out
                            // to the minimum touch size, which keeps rows compact. The whole row
                            // remains clickable either way.
                            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                                // This handler sets membership from the checked value rather than
                                // flipping it, but it ends in the same state as a row tap. The
                                // checkbox consumes its own taps, so one tap never toggles twice.
                                Checkbox(
                                    checked = selection.contains(index),
                                    onCheckedChange = { checked ->
                                        selection = if (checked) selection + index else selection - index
                                        onSelectionChanged(selection)
                                    }
                                )
                            }
                            // weight(1f) gives the label all the width left over after the
                            // checkbox, so long text wraps instead of pushing the row wider.
                            Text(
                                text = items[index],
                                style = AppTheme.typography.dialogRowText,
                                color = AppTheme.colors.textDefault,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimensions.d16),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(AppDimensions.d12)
                ) {

                    // The buttons only run the caller's onClick. Closing the dialog or committing
                    // the selection has to happen inside that callback.
                    AppCompactTextButton(
                        text = primaryButton.text,
                        onClick = primaryButton.onClick,
                        enabled = primaryButton.enabled,
                        modifier = Modifier.height(AppDimensions.d40),
                        contentPadding = PaddingValues(horizontal = AppDimensions.d12, vertical = AppDimensions.d8)
                    )

                    AppDialogSecondaryActionButton(
                        text = secondaryButton.text,
                        onClick = secondaryButton.onClick,
                        enabled = secondaryButton.enabled,
                        modifier = Modifier.height(AppDimensions.d40)
                    )
                }
            }
        }
    }
}

/**
 * The preview uses three identical labels with index 1 preselected, so only the middle row shows
 * as checked.
 */
@Preview
@Composable
private fun CheckboxPickerDialogPreview() {
    CheckboxPickerDialog(title = "Vybrat", items = listOf("200 - výuka a související", "200 - výuka a související", "200 - výuka a související"), selectedIndices = setOf(1), onSelectionChanged = {}, onDismissRequest = {}, primaryButton = DialogButtonConfig("Primary") {}, secondaryButton = DialogButtonConfig("Secondary") {})
}
