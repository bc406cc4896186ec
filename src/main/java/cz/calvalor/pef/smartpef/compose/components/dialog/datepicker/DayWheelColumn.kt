/*
 * Shows a day-of-month wheel for the date picker and keeps it in sync with the shared currentDate
 * state. Positions treat the days as repeating: the list starts on the current day, is re-scrolled
 * there when the month length changes, and on settling maps its leading item back to a day, stores
 * it and reports it through onDateSelected.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import java.time.LocalDate

internal class DayWheelColumn(
    private val dayMultiplier: Int,
    private val centerOffset: Int,
    private val onDateSelected: (LocalDate) -> Unit,
    private val itemHeight: Dp,
    private val visibleItems: Int,
    private val currentDate: MutableState<LocalDate>
) {
    @Composable
    operator fun invoke(days: Int) {
        val dayList = (1..days).toList()
        // Skips dayMultiplier whole runs of days and clamps the day to the month, so with
        // dayMultiplier 50, 30 days, day 15 and centerOffset 2 the index is 1500 + 14 - 2 = 1512.
        val centeredIndex = (dayMultiplier * days) +
                (currentDate.value.dayOfMonth.coerceAtMost(days) - 1) -
                centerOffset
        val dayState = rememberLazyListState(initialFirstVisibleItemIndex = centeredIndex)
        // Re-center on the current day when the month's length changes.
        LaunchedEffect(days) {
            dayState.scrollToItem(centeredIndex)
        }
        LaunchedEffect(dayState.isScrollInProgress) {
            if (!dayState.isScrollInProgress) {
                val firstVisibleIndex = dayState.firstVisibleItemIndex
                // The wheel repeats the days, so the centered item maps back onto 1..days
                val selectedDay = (firstVisibleIndex + centerOffset) % days + 1
                // A settle on the stored day makes no write or callback; index 1512 maps back to
                // (1514 % 30) + 1 = 15.
                if (selectedDay != currentDate.value.dayOfMonth && selectedDay in 1..days) {
                    currentDate.value = currentDate.value.withDayOfMonth(selectedDay)
                    onDateSelected(currentDate.value)
                }
            }
        }
        WheelColumn(
            items = dayList.map { it.toString() },
            listState = dayState,
            modifier = Modifier.fillMaxWidth(),
            itemHeight = itemHeight,
            visibleItems = visibleItems
        )
    }
}
