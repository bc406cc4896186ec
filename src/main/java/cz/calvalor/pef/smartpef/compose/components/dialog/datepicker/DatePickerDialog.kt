package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.TwoButtonsRow as AppDialogButtonsContainer
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

import kotlin.math.abs

/**
 * A custom date picker dialog with a wheel-style LazyColumn interface,
 * providing a multi-column wheel for selecting days, months, and years.
 *
 * @param title The title displayed at the top of the dialog.
 * @param selectedDate The initially selected [LocalDate]. This value is used to set the initial scroll positions of the wheels.
 * @param onDateSelected Callback invoked when the selection changes in the picker.
 * @param onDismiss Callback invoked when the user attempts to dismiss the dialog (e.g., by tapping outside the dialog or pressing back).
 * @param confirmButton The configuration for the primary action button (e.g., "Use").
 * @param dismissButton The configuration for the secondary action/cancel button (e.g., "Cancel").
 * @param minYear The earliest selectable year. Defaults to 1900.
 * @param maxYear The latest selectable year. Defaults to 2100.
 * @param itemHeight The height of a single item in the wheel. Defaults to [AppDimensions.D40].
 * @param dismissOnClickOutside Whether the dialog should dismiss when the user clicks outside its content area.
 * @param dismissOnBackPress Whether the dialog should dismiss when the system back button is pressed.
 */
@Composable
fun DatePickerDialog(
    title: String = stringResource(R.string.common_date),
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
    confirmButton: DialogButtonConfig,
    dismissButton: DialogButtonConfig,
    minYear: Int = 1900,
    maxYear: Int = 2100,
    itemHeight: Dp = AppDimensions.D40,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
) {
    val visibleItems = 5
    val centerOffset = visibleItems / 2
    // Used as the number of full cycles for all three wheels, so each starts that many cycles down
    // its list. This leaves room to scroll upward, and for the default years (201 × 10000 ≈
    // 2,010,000) it stays far below Int.MAX_VALUE.
    val dayMultiplier = 10000
    val maxDaysInMonth = 31
    val locale = Locale.getDefault()
    val months = remember(locale) {
        Month.values().map {
            // Standalone month names are lowercase in some locales, so the first letter is
            // capitalised.
            it.getDisplayName(TextStyle.FULL_STANDALONE, locale).replaceFirstChar { c -> c.uppercase() }
        }
    }
    val years = remember(minYear, maxYear) { (minYear..maxYear).toList() }
    // This is remembered without a key, so a later change of selectedDate does not move the
    // wheels; it is used only on first composition.
    var internalDate by remember { mutableStateOf(selectedDate) }
    // Calculate the number of days in the currently selected month
    val daysInMonth by remember(internalDate.year, internalDate.month) {
        derivedStateOf { YearMonth.of(internalDate.year, internalDate.month).lengthOfMonth() }
    }
    // Start deep inside the virtual "infinite" lists so the wheels can be scrolled both ways.
    // The center offset places the selected value in the middle of the visible items.
    val dayListState = rememberLazyListState(dayMultiplier * maxDaysInMonth + (internalDate.dayOfMonth - 1) - centerOffset)
    // 12 × dayMultiplier is a whole number of cycles, so (first + centerOffset) % 12 gives
    // monthValue - 1. For March: 120000 + 2 - 2 = 120000, and 120002 % 12 = 2, which is month 3.
    val monthListState = rememberLazyListState(dayMultiplier * 12 + (internalDate.monthValue - 1) - centerOffset)
    // This lands on the selected year only if selectedDate.year is within minYear..maxYear. For
    // 2025 with defaults: 2010000 + 125 - 2, then + 2 gives % 201 = 125, which is 1900 + 125.
    val yearListState = rememberLazyListState(dayMultiplier * years.size + (internalDate.year - minYear) - centerOffset)

    // Effect to report the initially selected date back to the parent.
    LaunchedEffect(Unit) {
        // This reports the starting date once, so the parent has a value even if no wheel is ever
        // touched.
        onDateSelected(selectedDate)
    }

    // Effect to handle day wraparound.
    // When the number of days in the selected month changes (e.g., from 31 to 28),
    // this ensures the day wheel "glides" to the correct, valid position.
    LaunchedEffect(daysInMonth) {
        // This runs only when a month or year change left the day wheel on a day that is too
        // large, for example 31 carried into a 30-day month.
        val wheelDay = (dayListState.firstVisibleItemIndex + centerOffset) % maxDaysInMonth + 1
        if (wheelDay > daysInMonth) {
            val correctedDay = daysInMonth
            internalDate = internalDate.withDayOfMonth(correctedDay)
            onDateSelected(internalDate)
            // Scroll the day wheel to the corrected day.
            dayListState.animateScrollToItem(dayMultiplier * 31 + (correctedDay - 1) - centerOffset)
        }
    }

    // Effect to handle day selection via scrolling with snap.
    // This observes when the day wheel has settled on a valid item.
    LaunchedEffect(dayListState.isScrollInProgress) {
        // This runs when a scroll ends, after snapping, so firstVisibleItemIndex is read at its
        // settled position.
        if (!dayListState.isScrollInProgress) {
            // The wheel always has 31 rows per cycle, so the index is mapped with % 31 + 1. For
            // day 17: 310014 + 2 = 310016, % 31 = 16, so the day is 17.
            val modIndex = (dayListState.firstVisibleItemIndex + centerOffset) % maxDaysInMonth + 1

            // If the wheel settles on a day past the month's length (for example 31 in April), the
            // change is ignored. That row is greyed out, and internalDate keeps its previous day.
            if (modIndex != internalDate.dayOfMonth &&
                modIndex in 1..daysInMonth
            ) {
                internalDate = internalDate.withDayOfMonth(modIndex)
                onDateSelected(internalDate)
            }
        }
    }

    // Effect to handle month selection.
    // Updates the date and ensures the day is valid for the new month.
    LaunchedEffect(monthListState.isScrollInProgress) {
        if (!monthListState.isScrollInProgress) {
            val visibleIndex = monthListState.firstVisibleItemIndex + centerOffset
            val isPositionCorrect = monthListState.firstVisibleItemIndex == visibleIndex - centerOffset
            if (!isPositionCorrect) {
                monthListState.animateScrollToItem(visibleIndex - centerOffset)
            }
            // The centre row is first visible + centerOffset. For example, index 120007 % 12 = 7
            // gives August.
            val newMonthValue = (visibleIndex % 12) + 1
            if (newMonthValue != internalDate.monthValue) {
                // Ensure the selected day is still valid for the new month.
                val daysInNewMonth = YearMonth.of(internalDate.year, newMonthValue).lengthOfMonth()
                // The day is clamped before the month changes, so 31 March moved to April becomes
                // 30 April.
                val newDay = internalDate.dayOfMonth.coerceAtMost(daysInNewMonth)
                internalDate = internalDate.withMonth(newMonthValue).withDayOfMonth(newDay)
                onDateSelected(internalDate)
            }
        }
    }

    // Effect to handle year selection.
    // Updates the date and ensures the day is valid for potential February 29th cases.
    LaunchedEffect(yearListState.isScrollInProgress) {
        if (!yearListState.isScrollInProgress) {
            val visibleIndex = yearListState.firstVisibleItemIndex + centerOffset
            val isPositionCorrect = yearListState.firstVisibleItemIndex == visibleIndex - centerOffset
            if (!isPositionCorrect) {
                yearListState.animateScrollToItem(visibleIndex - centerOffset)
            }
            // years has at least one entry only when minYear <= maxYear; an empty range would make
            // this modulo divide by zero.
            val newYearValue = years[visibleIndex % years.size]
            if (newYearValue != internalDate.year) {
                // Ensure the selected day is still valid for the new year (relevant for February).
                val daysInNewYear = YearMonth.of(newYearValue, internalDate.month).lengthOfMonth()
                // Only February can shrink here. For example, 29 Feb 2024 moved to 2023 becomes 28
                // Feb.
                val newDay = internalDate.dayOfMonth.coerceAtMost(daysInNewYear)
                internalDate = internalDate.withYear(newYearValue).withDayOfMonth(newDay)
                onDateSelected(internalDate)
            }
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.D28),
            color = AppTheme.colors.backgroundCard,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.subtitle1Medium.copy(fontSize = 20.sp),
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = AppDimensions.D24),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(AppDimensions.D24))
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimensions.D24)
                ){
                    // There are always 31 labels, whatever the month. The list length must equal
                    // maxDaysInMonth so that the wheel's modulo and the effects' modulo agree.
                    WheelColumn(
                        items = (1..maxDaysInMonth).map { it.toString().padStart(2, '0') },
                        listState = dayListState,
                        itemHeight = itemHeight,
                        modifier = Modifier.weight(1f),
                        visibleItems = visibleItems,
                        isItemValid = { index ->
                            index % maxDaysInMonth + 1 <= daysInMonth
                        }
                    )
                    // months has 12 entries, matching the 12 used for monthListState and the month
                    // modulo.
                    WheelColumn(
                        items = months,
                        listState = monthListState,
                        itemHeight = itemHeight,
                        modifier = Modifier.weight(2f),
                        visibleItems = visibleItems,
                    )
                    WheelColumn(
                        items = years.map { it.toString() },
                        listState = yearListState,
                        itemHeight = itemHeight,
                        modifier = Modifier.weight(1f),
                        visibleItems = visibleItems,
                    )
                }
                Spacer(modifier = Modifier.height(AppDimensions.D24))
                AppDialogButtonsContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimensions.D16, start = AppDimensions.D24, end = AppDimensions.D24),
                    primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
                    primaryContentColor = AppTheme.colors.textAccentWhite,
                    secondaryContainerColor = AppTheme.colors.backgroundInput,
                    secondaryContentColor = AppTheme.colors.textPrimary,
                    primaryButton = confirmButton,
                    secondaryButton = dismissButton
                )
            }
        }
    }
}

/**
 * Draws one looping wheel of visibleItems rows. The centre row, at offset centerOffset from the
 * first visible row, is the selected one.
 */
@Composable
internal fun WheelColumn(
    items: List<String>,
    listState: LazyListState,
    itemHeight: Dp,
    visibleItems: Int,
    modifier: Modifier = Modifier,
    // Determines whether the item at a given index is valid; invalid items are shown greyed out.
    isItemValid: (Int) -> Boolean = { true }
) {
    val centerOffset = visibleItems / 2

    val itemCount = items.size
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // The box is exactly visibleItems rows tall, so the centre row is the middle slot. This relies
    // on every row being exactly itemHeight.
    Box(modifier = modifier.height(itemHeight * visibleItems), contentAlignment = Alignment.Center) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            // Use a very large number of items to simulate infinite scrolling.
            items(Int.MAX_VALUE) { index ->
                val offset = index - listState.firstVisibleItemIndex
                // Distance 0 is the selected row, shown at full opacity; rows further out fade.
                val distanceFromCenter = abs(offset - centerOffset)

                // Calculate alpha based on distance from the center
                val alpha = when (distanceFromCenter) {
                    0 -> 1.0f
                    1 -> 0.6f
                    else -> 0.4f
                }

                // Get the text from the base list using modulo, simulating an infinite loop.
                val baseIndex = (index % itemCount + itemCount) % itemCount
                // The double modulo also keeps baseIndex within range for negative indices.
                val text = items[baseIndex]

                // Check if this item at this index is valid (e.g., not 31 for April).
                val isValid = isItemValid(index)
                val textColor = when {
                    !isValid -> AppTheme.colors.textAccentDisabled// Explicitly invalid (greyed out)
                    distanceFromCenter == 0 -> AppTheme.colors.textPrimary
                    else -> AppTheme.colors.textNormal
                }

                Text(
                    text = text,
                    style = AppTheme.typography.body1,
                    color = textColor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .wrapContentHeight(Alignment.CenterVertically)
                        .alpha(alpha)
                )
            }
        }
    }
}

@Preview(name = "Date Picker Dialog", showBackground = true)
@Composable
private fun DatePickerDialogPreview() {
    val sampleDate = LocalDate.of(2025, 11, 17)
    DatePickerDialog(
        selectedDate = sampleDate,
        onDateSelected = {},
        onDismiss = {},
        confirmButton = DialogButtonConfig(text = "Pou\u017e\u00edt", onClick = {}),
        dismissButton = DialogButtonConfig(text = "Zru\u0161it", onClick = {})
    )
}
