/*
 * Renders the body of a dropdown picker as a card-coloured column of menu items. It filters out
 * the current selection and wires each remaining item's text and click handling to
 * DropdownPickerItemText and DropdownPickerOnClick. The caller's change callback and shared
 * expanded state are passed to DropdownPickerOnClick.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs.dropdownPicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * A null selectedItem filters nothing, and every item sharing the selected itemId is dropped.
 */
@Composable
internal fun ColumnScope.DropdownPickerMenuContent(
    localItems: List<LabelledEntity>,
    selectedItem: LabelledEntity?,
    borderColor: Color,
    onSelectedItemChange: (LabelledEntity) -> Unit,
    expanded: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.backgroundCard),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The currently selected item is not offered again; every item but the first gets a separator.
        localItems.filter { it.itemId != selectedItem?.itemId }.forEachIndexed { index, labelledEntity ->
            DropdownMenuItem(
                text = DropdownPickerItemText(labelledEntity),
                onClick = DropdownPickerOnClick(onSelectedItemChange, labelledEntity, expanded),
                modifier = Modifier
                    .fillMaxWidth()
                    .let {
                        // The index counts the filtered list, so with items A, B and C and B
                        // selected, A (index 0) gets no border and C (index 1) does.
                        if (index > 0) {
                            // The drawer is rebuilt only when borderColor changes, not on every
                            // recomposition.
                            it.drawBehind(remember(borderColor) {
                                DropdownBorderDrawer(
                                    borderColor
                                )
                            })
                        }
                        else {
                            it
                        }
                    },
                contentPadding = PaddingValues(AppDimensions.d0)
            )
        }
    }
}
