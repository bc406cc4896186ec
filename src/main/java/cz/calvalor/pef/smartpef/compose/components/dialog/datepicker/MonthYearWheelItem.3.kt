/*
 * Draws one row of a scrolling month or year wheel built on a lazy list. The class holds the wheel
 * setup and the shared LazyListState, and invoke runs once per list slot with that slot's global
 * index. It maps the slot to an item, measures its distance from the centered slot and fades it by
 * that distance. A finite wheel has centerOffset empty padding slots at each end, while an
 * infinite wheel wraps around with modulo.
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
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.MonthYearWheelItem as MonthYearWheelSurfaceContent
import kotlin.math.abs
import kotlin.ranges.coerceIn

internal class MonthYearWheelItem(
    private val isInfinite: Boolean,
    private val itemCount: Int,
    private val centerOffset: Int,
    private val listState: LazyListState,
    private val itemHeight: Dp,
    private val items: List<String>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, globalIndex: Int) {
        // itemCount must be positive, or the modulo or coerceIn throws. Infinite with 12 items:
        // slot 25 gives 1. Finite with offset 2: slot 5 gives 3, and slot 0 clamps to 0.
        val index = if (isInfinite) globalIndex % itemCount else (globalIndex - centerOffset).coerceIn(0, itemCount - 1)
        // The centered slot is taken to be centerOffset rows below the first visible one, so first
        // visible 10 with offset 2 centers slot 12.
        val first = listState.firstVisibleItemIndex + centerOffset
        val distance = abs(globalIndex - first)
        // Padding slots before and after the real items of a finite wheel
        val isOutside = !isInfinite && (globalIndex < centerOffset || globalIndex >= itemCount + centerOffset)
        // Slot 13 fades to 0.5 and slot 15 to 0.3, while padding slots stay invisible.
        val alpha = when {
            isOutside -> 0f
            distance == 0 -> 1f
            distance == 1 -> 0.5f
            else -> 0.3f
        }
        val isCenter = distance == 0 && !isOutside

        // The box keeps its fixed height even when empty, so padding slots still take up space.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .alpha(alpha),
            contentAlignment = Alignment.Center
        ) {
            if (isCenter) {
                Surface(
                    shape = RoundedCornerShape(AppDimensions.d10),
                    color = AppTheme.colors.backgroundInput
                ) {
                    MonthYearWheelSurfaceContent(items, index)
                }
            } else if (!isOutside) {
                Text(
                    text = items[index],
                    color = AppTheme.colors.textNormal,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle2
                )
            }
        }
    }
}
