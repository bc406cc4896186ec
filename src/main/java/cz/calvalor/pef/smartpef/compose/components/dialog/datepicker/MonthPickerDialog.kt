/*
 * Shows a dialog where the user picks a month by scrolling an endlessly repeating, snapping wheel
 * of localized month names. MonthPickerDialog owns the scroll state and the working date, passes
 * the state to MonthWheelColumn for drawing, and reads the centered row back whenever a scroll
 * stops. It reports the incoming date once on entry, then each changed month through
 * onDateSelected. The buttons only forward their own onClick handlers and do not read the picked
 * date themselves.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun MonthPickerDialog(
    title: String = stringResource(id = R.string.common_date),
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    itemHeight: Dp = AppDimensions.d40,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    val locale = Locale.getDefault()
    // Recomputed only when the default locale changes; the first letter is uppercased because some
    // locales return lowercase standalone month names.
    val months = remember(locale) {
        Month.values().map { month ->
            month.getDisplayName(TextStyle.FULL_STANDALONE, locale).replaceFirstChar { char ->
                char.uppercase(Locale.ROOT)
            }
        }
    }

    // Not keyed on selectedDate, so a new selectedDate passed in while the dialog is shown does
    // not reset this working copy.
    var currentSelectedDate by remember { mutableStateOf(selectedDate) }

    val visibleItems = 5
    // With five visible rows the center row is two below the first visible one. The initial index
    // adds 120000, a multiple of 12, so the list can also scroll upward; for November this gives
    // 10 + 120000 - 2 = 120008, and the center row 120010 % 12 = 10 shows November.
    val centerOffset = visibleItems / 2

    // zprostředkování listState pro řízení scrollování
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = selectedDate.monthValue - 1 + 12 * 10000 - centerOffset
    )

    // Callback při inicializaci s původně zvoleným datem
    LaunchedEffect(Unit) {
        // Runs once when the dialog enters composition, so the caller gets the starting date even
        // if the user never scrolls.
        onDateSelected(selectedDate)
    }

    // callback po dokončení scrolling
    LaunchedEffect(listState.isScrollInProgress) {
        // Reads the position only after scrolling and snapping have finished, so the first visible
        // index is settled on a whole row.
        if (!listState.isScrollInProgress) {
            // Inverts the initial index formula: a first visible index of 120008 gives 120010 % 12
            // + 1 = 11.
            val month = (listState.firstVisibleItemIndex + centerOffset) % 12 + 1

            // Skips the callback when the wheel settles back on the same month.
            if (month != currentSelectedDate.monthValue) {
                // The year never changes, even when wrapping from December to January. withMonth
                // clamps the day, so the 31st moved to April becomes the 30th.
                currentSelectedDate = currentSelectedDate.withMonth(month)

                onDateSelected(currentSelectedDate)
            }
        }
    }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = title)

                MonthWheelColumn(
                    items = months,
                    listState = listState,
                    itemHeight = itemHeight,
                    visibleItems = visibleItems
                )

                // The secondary button is placed left of the primary one.
                Row {
                    TextButton(onClick = secondaryButton.onClick) {
                        Text(text = secondaryButton.text)
                    }
                    TextButton(onClick = primaryButton.onClick) {
                        Text(text = primaryButton.text)
                    }
                }
            }
        }
    }
}

/**
 * Draws the wheel from a list state it does not own. The box is exactly visibleItems rows tall, so
 * the row at firstVisibleItemIndex + centerOffset sits in the middle and is drawn bold.
 */
@Composable
private fun MonthWheelColumn(
    items: List<String>,
    listState: LazyListState,
    itemHeight: Dp,
    visibleItems: Int
) {
    val centerOffset = visibleItems / 2
    val itemCount = items.size
    // Snapping aligns a whole item to the top after a fling, which keeps the center-row formula
    // exact.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight * visibleItems),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            // prakticky nekonečný seznam, měsíce se cyklicky opakují
            items(count = Int.MAX_VALUE) { index ->
                val isCentered = index == listState.firstVisibleItemIndex + centerOffset

                Box(
                    modifier = Modifier.height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // Maps the endless index back onto the month names with modulo; an empty list
                    // would make this divide by zero.
                    Text(
                        text = items[index % itemCount],
                        fontWeight = if (isCentered) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun MonthPickerDialogPreview() {
    MonthPickerDialog(
        selectedDate = LocalDate.of(2025, 11, 1),
        onDateSelected = {},
        onDismissRequest = {},
        primaryButton =  DialogButtonConfig("Použít", onClick = {}),
        secondaryButton =  DialogButtonConfig("Zrušit", onClick = {})
    )
}
