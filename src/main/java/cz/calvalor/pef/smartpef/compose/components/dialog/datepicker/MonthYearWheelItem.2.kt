/*
 * Draws one row of a scrolling wheel of string labels inside a lazy list. The holder keeps the
 * list state and layout settings. Each call to Item maps the lazy-list index to an entry in items
 * and measures the row's distance from the row at firstVisibleItemIndex plus centerOffset, fading
 * rows by that distance. The centred real row is drawn through MonthYearWheelSelectedLabel on a
 * rounded surface, other real rows are plain centred text, and spacer rows draw nothing.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import kotlin.math.abs
import kotlin.ranges.coerceIn

class MonthYearWheelItem(
    private val isInfinite: Boolean,
    private val itemCount: Int,
    private val centerOffset: Int,
    private val listState: LazyListState,
    private val itemHeight: Dp,
    private val items: List<String>
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {

        // An infinite wheel repeats its entries, so the index wraps (itemCount 12, index 27 gives
        // 3). A finite wheel shifts by centerOffset and clamps, so spacer indices still yield a
        // valid index. itemCount must be at least 1, or the modulo or coerceIn throws.
        val realIndex = if (isInfinite)
            index % itemCount
        else
            (index - centerOffset).coerceIn(0, itemCount - 1)

        // In a finite wheel, the padding items before and after the real entries are empty spacers
        val isSpacer =
            !isInfinite && (index < centerOffset || index >= itemCount + centerOffset)

        // This reads listState, so rows recompose as scrolling moves the first visible index. For
        // example, with first visible 5 and centerOffset 2 the centre is 7, so row 8 has distance
        // 1.
        val centerIndex = listState.firstVisibleItemIndex + centerOffset
        val distance = abs(index - centerIndex)

        // Spacers stay fully transparent at any distance, and rows two or more away keep a floor
        // of 0.3.
        val alphaValue = when {
            isSpacer -> 0f
            distance == 0 -> 1.0f
            distance == 1 -> 0.5f
            else -> 0.3f
        }

        val isSelectedVisible = distance == 0 && !isSpacer

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .alpha(alphaValue),
            contentAlignment = Alignment.Center
        ) {

            // Only a real row at the exact centre gets the highlighted surface, so a spacer
            // landing at the centre stays blank.
            if (isSelectedVisible) {
                Surface(
                    shape = RoundedCornerShape(AppDimensions.D10),
                    color = AppTheme.colors.backgroundInput,
                ) {
                    MonthYearWheelSelectedLabel(
                        items = items,
                        index = realIndex
                    )
                }
            } else {
                if (!isSpacer) {
                    Text(
                        text = items[realIndex],
                        color = AppTheme.colors.textNormal,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.subtitle2,
                    )
                }
            }
        }
    }
}
