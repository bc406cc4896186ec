/*
 * Renders one row of a scrolling wheel picker whose lazy list can hold more rows than there are
 * labels, so row positions wrap around the label list. The row's distance from the centre row is
 * worked out from the shared LazyListState, and that distance sets both its opacity and whether it
 * is drawn as the selected row. The Item extension must be called inside a LazyColumn or LazyRow
 * item block.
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
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.MonthYearWheelItem as TimeWheelSelectedContent
import kotlin.math.absoluteValue

/**
 * itemCount must be above zero and no larger than items.size, or the modulo in Item throws or
 * indexes past the list.
 */
class TimeWheelItemContent(
    private val itemCount: Int,
    private val listState: LazyListState,
    private val centerOffset: Int,
    private val itemHeight: Dp,
    private val items: List<String>
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Wraps the list position onto a label, e.g. with itemCount 24, position 50 maps to label
        // 2.
        val itemIndex = index % itemCount
        // The centre row is the first visible row shifted by centerOffset, e.g. first visible 10
        // plus offset 2 gives 12.
        val currentFirstVisItemIndex = listState.firstVisibleItemIndex + centerOffset
        // Compares unwrapped positions, so only the physical centre row gets distance 0.
        val diff = (index - currentFirstVisItemIndex).absoluteValue
        // Rows fade out the further they are from the centre row
        val alpha = when (diff) {
            0 -> 1f
            1 -> 0.5f
            else -> 0.3f
        }
        val isSelected = diff == 0

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .alpha(alpha),
            contentAlignment = Alignment.Center
        ) {
            // The centre row gets a rounded input-coloured background and the aliased selected-row
            // content.
            if (isSelected) {
                Surface(
                    shape = RoundedCornerShape(AppDimensions.D10),
                    color = AppTheme.colors.backgroundInput,
                ) {
                    TimeWheelSelectedContent(items, itemIndex)
                }
            } else {
                Text(
                    text = items[itemIndex],
                    color = AppTheme.colors.textNormal,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle2
                )
            }
        }
    }
}
