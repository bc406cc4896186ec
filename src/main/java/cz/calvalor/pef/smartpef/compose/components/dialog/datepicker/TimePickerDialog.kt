/*
 * Shows a modal dialog where the user picks an hour and a minute by scrolling two looping wheels.
 * TimePickerDialog keeps the chosen time in local state and reports it through onTimeSelected:
 * once on entry, then each time a wheel stops on a different value. Each wheel is drawn by
 * TimeWheelColumn, which shares its LazyListState with the dialog. The row at the wheel's middle
 * is the selected one. The confirm and dismiss buttons only run their own click handlers, so
 * callers read the time from onTimeSelected.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import java.time.LocalTime

/**
 * The time is seeded from selectedTime only on first composition, because the remembered state has
 * no key. It then follows the wheels, not later selectedTime values.
 */
@Composable
fun TimePickerDialog(
    title: String = stringResource(id = R.string.common_time),
    selectedTime: LocalTime,
    onTimeSelected: (LocalTime) -> Unit,
    onDismiss: () -> Unit,
    confirmButton: DialogButtonConfig,
    dismissButton: DialogButtonConfig,
    itemHeight: Dp = AppDimensions.d40,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
) {
    // This must be odd so that visibleItems / 2 names a single middle row. With 5, the offset is
    // 2.
    val visibleItems = 5

    val hours = remember { (0..23).map { it.toString().padStart(2, '0') } }
    val minutes = remember { (0..59).map { it.toString().padStart(2, '0') } }

    // This mirrors the wheels so a callback fires only on a real change.
    val currentTime: MutableState<LocalTime> = remember { mutableStateOf(selectedTime) }

    // Start far into the endless wheel so it can scroll both ways; subtracting the
    // center offset places the selected value in the middle row.
    var hourListState = rememberLazyListState(
        initialFirstVisibleItemIndex = selectedTime.hour + 24 * 10000 - visibleItems / 2
    )
    // For 08:00 the minute wheel starts at index 0 + 600000 - 2 = 599998. Its middle index is
    // 600000, and 600000 % 60 = 0.
    var minuteListState = rememberLazyListState(
        initialFirstVisibleItemIndex = selectedTime.minute + 60 * 10000 - visibleItems / 2
    )

    // Reports the starting time once, so the caller has a value even if no wheel is touched.
    LaunchedEffect(key1 = Unit) {
        onTimeSelected(selectedTime)
    }

    // Restarts whenever scrolling starts or stops and acts only once it has stopped. The snap
    // fling has already settled the wheel by then. On the first run the index matches the seeded
    // hour, so no callback fires.
    LaunchedEffect(hourListState.isScrollInProgress) {
        if (!hourListState.isScrollInProgress) {
            // Middle index modulo 24. For example, a first visible index of 240011 gives 240013 %
            // 24 = 13.
            val rawIndex = (hourListState.firstVisibleItemIndex + (visibleItems / 2)) % 24
            if (rawIndex != currentTime.value.hour) {
                currentTime.value = currentTime.value.withHour(rawIndex)
                onTimeSelected(currentTime.value)
            }
        }
    }

    LaunchedEffect(minuteListState.isScrollInProgress) {
        if (!minuteListState.isScrollInProgress) {
            // If a fling leaves index 600013 first, the middle is 600015 and the minute is 15.
            val rawIndex = (minuteListState.firstVisibleItemIndex + (visibleItems / 2)) % 60
            if (rawIndex != currentTime.value.minute) {
                currentTime.value = currentTime.value.withMinute(rawIndex)
                onTimeSelected(currentTime.value)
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
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard,
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(text = title)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Both wheels take equal width on either side of the colon.
                    TimeWheelColumn(
                        items = hours,
                        listState = hourListState,
                        itemHeight = itemHeight,
                        visibleItems = visibleItems,
                        modifier = Modifier.weight(1f)
                    )
                    Text(text = ":")
                    TimeWheelColumn(
                        items = minutes,
                        listState = minuteListState,
                        itemHeight = itemHeight,
                        visibleItems = visibleItems,
                        modifier = Modifier.weight(1f)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = dismissButton.onClick) {
                        Text(text = dismissButton.text)
                    }
                    TextButton(onClick = confirmButton.onClick) {
                        Text(text = confirmButton.text)
                    }
                }
            }
        }
    }
}

/**
 * Draws one looping wheel that is visibleItems rows tall. The caller reads the selection from
 * listState.
 */
@Composable
private fun TimeWheelColumn(
    items: List<String>,
    listState: LazyListState,
    itemHeight: Dp,
    visibleItems: Int,
    modifier: Modifier = Modifier
) {
    val centerOffset = visibleItems / 2
    val itemCount = items.size

    // Snapping stops each fling on a row boundary. This keeps firstVisibleItemIndex + centerOffset
    // on the middle row.
    val flingBehavior = rememberSnapFlingBehavior(listState)

    Box(
        modifier = modifier
            .height(itemHeight * visibleItems),
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            // With Int.MAX_VALUE rows, the wheel feels endless in both directions from its far-in
            // starting index. Labels repeat through index % itemCount, so items must not be empty.
            items(count = Int.MAX_VALUE) { index ->
                val centerIndex = listState.firstVisibleItemIndex + centerOffset
                Box(
                    modifier = Modifier.height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // Each row compares itself with the current middle index, so its alpha updates
                    // as the list scrolls. Only the middle row is shown at full opacity.
                    Text(
                        text = items[index % itemCount],
                        modifier = Modifier.alpha(if (index == centerIndex) 1f else 0.4f)
                    )
                }
            }
        }
    }
}

/**
 * Previews the dialog at 08:00 with empty callbacks.
 */
@Preview
@Composable
private fun TimePickerDialogPreview() {
    val selectedTime = LocalTime.of(8, 0)

    TimePickerDialog(
        selectedTime = selectedTime,
        onTimeSelected = {},
        onDismiss = {},
        confirmButton = DialogButtonConfig(
            text = "Použít"
        ) {

        },
        dismissButton = DialogButtonConfig(
            text = "Zrušit"
        ) {

        }
    )
}
