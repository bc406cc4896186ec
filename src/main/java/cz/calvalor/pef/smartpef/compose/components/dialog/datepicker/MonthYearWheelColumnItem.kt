/*
 * Draws one row of a scrolling month or year wheel inside a lazy list. The raw list position i
 * becomes an index into items, wrapping for infinite wheels or shifting by centerOffset for finite
 * ones, which have blank padding rows at both ends. The row's distance from the center slot sets
 * its opacity and whether it is drawn as the highlighted selection.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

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
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.roboto
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import kotlin.math.abs

@Composable
internal fun LazyItemScope.MonthYearWheelColumnItem(
    i: Int,
    isInfinite: Boolean,
    itemCount: Int,
    centerOffset: Int,
    listState: LazyListState,
    itemHeight: Dp,
    items: List<String>,
) {

    // Infinite wheels wrap around; finite ones are padded by centerOffset empty rows on each side
    val index = if (isInfinite) {
        // With itemCount 12, i = 25 maps to 25 % 12 = 1.
        i % itemCount
    } else {
        (i - centerOffset).coerceIn(0, itemCount - 1)
    }

    // With centerOffset 2 and itemCount 12, positions 0, 1, 14 and 15 are padding, and i = 2 shows
    // items[0].
    val isOutsidePadding = if (isInfinite) {
        false
    } else {
        i < centerOffset || i >= itemCount + centerOffset
    }

    // The center slot is taken as centerOffset rows below the first visible item: first visible 5
    // and offset 2 give center 7, so i = 9 is at distance 2.
    val distanceFromCenter = abs(
        i - (listState.firstVisibleItemIndex + centerOffset)
    )
    // Alpha fades from the center: 1, then 0.5 for neighbours, then 0.3 further out. Padding rows
    // get 0.
    val alphaProgress = when {
        isOutsidePadding -> 0f
        distanceFromCenter == 0 -> 1f
        distanceFromCenter == 1 -> 0.5f
        else -> 0.3f
    }
    val isSelected = distanceFromCenter == 0 && !isOutsidePadding

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight)
            .alpha(alphaProgress),
        contentAlignment = Alignment.Center
    ) {

        // Only the centered row gets the rounded input-colored background and the roboto style.
        if (isSelected) {
            Surface(
                shape = RoundedCornerShape(AppDimensions.d10),
                color = AppTheme.colors.backgroundInput
            ) {
                Text(
                    text = items[index],
                    modifier = Modifier.padding(
                        horizontal = AppDimensions.d16,
                        vertical = AppDimensions.d10
                    ),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.roboto
                )
            }
        } else if (!isOutsidePadding) {
            // Padding rows skip this, so their Box stays empty but still takes up itemHeight.
            Text(
                text = items[index],
                color = AppTheme.colors.textNormal,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle2
            )
        }
    }
}
