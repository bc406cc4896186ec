/*
 * A generic Compose picker that shows the selected item's label, or a placeholder, in an InputRow
 * and opens a DropdownMenu of all items when the row is tapped. Local state holds only whether the
 * menu is open and the row's measured size, whose width is applied to the menu so both line up.
 * The choice itself lives with the caller: it passes selectedItem and gets picks through
 * onSelectedItemChange, so it must pass the new item back in for the label and highlight to
 * update. Items are matched to the selection by getId().
 */
package cz.calvalor.pef.smartpef.compose.components.inputs.dropdownPicker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.inputs.InputRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

@Composable
fun <T : LabelledEntity> DropdownPicker(
    items: List<T>,
    selectedItem: T?,
    placeholder: String = "",
    onSelectedItemChange: (T) -> Unit,
    leadingIcon: Int = R.drawable.ic_person
) {
    // Runs on every recomposition, before any getLabel call below reads the items.
    items.forEach { it.setAttributesOfLabeledEntity() }

    // Toggled by tapping the row; it also rotates the arrow and switches the row's outer shape.
    var expanded by remember { mutableStateOf(false) }
    // Both sizes stay at 0.dp until the first layout pass reports the row's real size.
    var inputRowWidth by remember { mutableStateOf(0.dp) }
    var inputRowHeight by remember { mutableStateOf(0.dp) }
    // Captured once here so the layout callback below can convert pixel sizes to dp.
    val density = LocalDensity.current

    // Overrides the theme locally so the Material3 menu paints its container in backgroundCard,
    // with surfaceTint matching so elevation adds no tint. The menu's container shape comes from
    // extraSmall.
    MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(
        surface = AppTheme.colors.backgroundCard,
        surfaceTint = AppTheme.colors.backgroundCard
    ), shapes = MaterialTheme.shapes.copy(
        extraSmall = RoundedCornerShape(
            topStart = AppDimensions.d12,
            topEnd = AppDimensions.d12,
            bottomStart = AppDimensions.d12,
            bottomEnd = AppDimensions.d12
        )
    )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                // the measured size of the input row is used to size the dropdown menu
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    with(density) {
                        // Layout reports pixels. For example, 1080 px at density 3.0 becomes
                        // 360.dp.
                        inputRowWidth = coordinates.size.width.toDp()
                        inputRowHeight = coordinates.size.height.toDp()
                    }
                }
            ) {
                // When selectedItem is null, the placeholder is shown in its place.
                InputRow(
                    passedValue = selectedItem?.getLabel() ?: placeholder,
                    leadingIcon = leadingIcon,
                    trailingIcon = {
                        Box(
                            contentAlignment = Alignment.Center,
                        ) {
                            // With an empty list the arrow is hidden, though tapping still toggles
                            // expanded.
                            AnimatedVisibility(items.isNotEmpty()) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_down),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            start = AppDimensions.d12, end = AppDimensions.d8
                                        )
                                        .rotate(if (expanded) 180f else 0f)
                                )
                            }
                        }
                    },
                    onClick = {
                        expanded = !expanded
                    },
                    cursorVisible = items.size > 1,
                    outerPadding = PaddingValues(AppDimensions.d12),
                    outerShape = if (expanded) RoundedCornerShape(
                        topStart = AppDimensions.d12,
                        topEnd = AppDimensions.d12,
                        bottomStart = AppDimensions.d12,
                        bottomEnd = AppDimensions.d12
                    ) else AppTheme.shapes.roundedCornerD12
                )
            }
            // Dismissal happens only while the menu is open, so toggling here always sets expanded
            // to false.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = !expanded },
                modifier = Modifier
                    .width(inputRowWidth)
            ) {
                // Matching is by id, not by instance, so an equal-id copy of the selected item
                // still counts as selected. Every item sharing that id is highlighted.
                items.forEach { item ->
                    val backgroundColor =
                        if (selectedItem?.getId() == item.getId()) AppTheme.colors.backgroundCard else AppTheme.colors.backgroundScreen

                    // The menu closes before the callback runs, so the callback sees a closed
                    // picker. Unselected rows get a border in their own background colour: every
                    // row carries the same 1-dp border, and only on the selected row does it show.
                    DropdownMenuItem(
                        onClick = {
                            expanded = false
                            onSelectedItemChange(item)
                        },
                        text = {
                            Text(
                                text = item.getLabel(),
                                fontWeight = FontWeight(700),
                                style = AppTheme.typography.body2,
                                color = AppTheme.colors.textPrimary
                            )
                        },
                        modifier = Modifier
                            .background(color = backgroundColor)
                            .padding(horizontal = AppDimensions.d2)
                            .border(
                                width = AppDimensions.d1, color = if (selectedItem?.getId() == item.getId())
                                    AppTheme.colors.borderSubtle
                                else backgroundColor,
                                shape = AppTheme.shapes.roundedCornerD12
                            )
                            .clip(AppTheme.shapes.roundedCornerD12),
                        contentPadding = PaddingValues(horizontal = AppDimensions.d8)
                    )
                }
            }
        }
    }
}
