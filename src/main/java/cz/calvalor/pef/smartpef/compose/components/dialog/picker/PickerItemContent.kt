/*
 * Draws one row of the picker wheel from a raw list index, mapping it into items by modulo and
 * styling it by its distance from the centre row. Because it reads
 * listState.firstVisibleItemIndex, rows recompose as the wheel scrolls and the highlight moves
 * with it.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.roboto
import kotlin.math.abs

/**
 * Picker item content with highlighted center item, distance-based fade and wrapping item index.
 */
@Composable
internal fun LazyItemScope.PickerItemContent(
    index: Int,
    items: List<String>,
    listState: LazyListState,
    centerOffset: Int,
    itemHeight: Dp
) {
    // Wraps the endless index into items: with 7 items, row 70009 shows items[2].
    val actualIndex = index % items.size
    // The centre row is firstVisibleItemIndex + centerOffset. With the first visible row at 70000
    // and an offset of 2, row 70003 has distance 1 and row 70000 has distance 2.
    val distance =
        abs(index - (listState.firstVisibleItemIndex + centerOffset))
    // Opacity steps down from the centre: full at distance 0, half at 1, and 0.3 for every row
    // further out.
    val alpha = when (distance) {
        0 -> 1f
        1 -> 0.5f
        else -> 0.3f
    }
    val selected = distance == 0

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
            .alpha(alpha),
        contentAlignment = Alignment.Center
    ) {
        // Only the centre row gets the rounded highlight Surface and the primary text colour; all
        // other rows use the normal text colour with no background.
        if (selected) {
            Surface(
                shape = RoundedCornerShape(AppDimensions.D10),
                color = AppTheme.colors.backgroundDefault
            ) {
                Text(
                    text = items[actualIndex],
                    modifier = Modifier.padding(
                        horizontal = AppDimensions.D16,
                        vertical = AppDimensions.D10
                    ),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.roboto,
                )
            }
        } else {
            Text(
                text = items[actualIndex],
                color = AppTheme.colors.textNormal,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.roboto,
            )
        }
    }
}
