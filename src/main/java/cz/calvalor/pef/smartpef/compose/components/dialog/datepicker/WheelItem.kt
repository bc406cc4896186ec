/*
 * Renders one row of a wheel-style picker shown in a lazy list, styled by how far the row sits
 * from the wheel's centre. The list index wraps modulo the item count, so a list longer than the
 * items repeats them. Rows rejected by the validity callback become a Spacer instead of text. The
 * row at distance zero is drawn fully opaque on a highlighted rounded surface, and other rows are
 * drawn as plain, dimmed text.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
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
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2

import kotlin.math.abs

/**
 * items must hold at least itemCount entries, because the wrapped index reads from it directly,
 * and itemCount must be non-zero, or the modulo throws.
 */
internal class WheelItem(
    private val itemCount: Int,
    private val isItemValid: (Int) -> Boolean,
    private val listState: LazyListState,
    private val centerOffset: Int,
    private val itemHeight: Dp,
    private val items: List<String>,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Maps the list position onto an item; for example, with itemCount 12, index 25 gives
        // realIndex 1.
        val realIndex = index % itemCount
        val isValid = isItemValid(realIndex)

        // An invalid item returns early with a Spacer, so none of the fading or focus styling
        // applies.
        if (!isValid) {
            Spacer(modifier = Modifier.height(AppDimensions.d0))
            return
        }

        // Items fade out with their distance from the centered row
        val distance = abs(index - (listState.firstVisibleItemIndex + centerOffset))
        val alpha = when (distance) {
            0 -> 1f
            1 -> 0.5f
            else -> 0.3f
        }

        val isFocused = distance == 0
        val itemModifier = Modifier
            .fillMaxWidth()
            .height(height = itemHeight)
            .alpha(alpha)

        Box(
            modifier = itemModifier,
            contentAlignment = Alignment.Center
        ) {
            // Only the centred row gets the rounded input-coloured surface and the stronger
            // subtitle1Medium style.
            if (isFocused) {
                Surface(
                    modifier = Modifier.wrapContentWidth(unbounded = true),
                    shape = RoundedCornerShape(AppDimensions.d10),
                    color = AppTheme.colors.backgroundInput
                ) {
                    Text(
                        text = items[realIndex],
                        modifier = Modifier
                            .padding(
                                horizontal = AppDimensions.d8,
                                vertical = AppDimensions.d10
                            ),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.subtitle1Medium,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Text(
                    text = items[realIndex],
                    color = AppTheme.colors.textNormal,
                    style = AppTheme.typography.subtitle2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
