/*
 * Builds a dialog for picking a date and a time, with three panels that swap in place: a month
 * calendar, month and year wheels, and hour and minute wheels. DateTimePickerDialog holds the
 * shared state: the panel mode, a working LocalDateTime and the month the calendar shows. It hands
 * each panel the value it needs plus callbacks that write back into that state. The wheel panels
 * keep their own copy of the value, seeded when they enter composition, and push each change
 * upward through a LaunchedEffect. Only the confirm button passes the working value to the caller.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.roboto
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The caller sees a value only when the primary button is pressed. The secondary button runs just
 * its own onClick, and onDismissRequest is wired only to the Dialog's back-press and outside-click
 * handling.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun DateTimePickerDialog(
    selectedDateTime: LocalDateTime = LocalDateTime.now(),
    onDateTimeSelected: (dateTime: LocalDateTime) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true,
) {
    // These remember calls have no keys, so selectedDateTime is read only on first composition; a
    // new argument passed while the dialog stays composed is ignored.
    var currentMode by remember { mutableStateOf(PickerMode.CALENDAR) }
    var tempDateTime by remember { mutableStateOf(selectedDateTime) }
    // Kept apart from tempDateTime so that paging through months does not change the chosen date;
    // only tapping a day does.
    var displayedYearMonth by remember { mutableStateOf(YearMonth.from(selectedDateTime)) }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(AppDimensions.D28),
            color = AppTheme.colors.backgroundCard,
        ) {
            Column(
                modifier = Modifier.padding(AppDimensions.D16),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.D12),
            ) {
                DateTimeChipsRow(
                    time = tempDateTime,
                    mode = currentMode,
                    onDateChipClick = { currentMode = PickerMode.CALENDAR },
                    onTimeChipClick = { currentMode = PickerMode.TIME },
                )

                // Switching mode removes the other panels from composition, so their remembered
                // wheel state is dropped and re-seeded from tempDateTime or displayedYearMonth
                // when the user returns.
                when (currentMode) {
                    // A tapped day is combined with the current time of day through
                    // LocalDateTime.of, so picking a date never resets the hour and minute.
                    PickerMode.CALENDAR -> CalendarContent(
                        month = displayedYearMonth,
                        date = tempDateTime.toLocalDate(),
                        onMonthYearClick = { currentMode = PickerMode.MONTH_YEAR },
                        onMonthChange = { displayedYearMonth = it },
                        onDateSelected = { tempDateTime = LocalDateTime.of(it, tempDateTime.toLocalTime()) },
                    )

                    // Wheel changes update only the displayed month, not the chosen date; the date
                    // chip switches back to the calendar, which then shows that month.
                    PickerMode.MONTH_YEAR -> MonthYearContent(
                        month = displayedYearMonth,
                        onYearMonthSelected = { displayedYearMonth = it },
                    )

                    // LocalDateTime.with(LocalTime) replaces the whole time part, including
                    // seconds and nanos, and keeps the date.
                    PickerMode.TIME -> TimeContent(
                        time = tempDateTime.toLocalTime(),
                        onTimeSelected = { tempDateTime = tempDateTime.with(it) },
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = secondaryButton.onClick) {
                        Text(text = secondaryButton.text, color = AppTheme.colors.textPrimary)
                    }
                    // The value is reported before the primary button's own handler runs, so a
                    // handler that closes the dialog does so after the caller has the new value.
                    TextButton(onClick = {
                        onDateTimeSelected(tempDateTime)
                        primaryButton.onClick()
                    }) {
                        Text(text = primaryButton.text, color = AppTheme.colors.backgroundAccentPrimary)
                    }
                }
            }
        }
    }
}

/**
 * Shows the calendar panel: a header with arrows that page the displayed month, a month-and-year
 * label that opens the wheel panel, the weekday labels and the day grid.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun CalendarContent(
    month: YearMonth,
    date: LocalDate?,
    onMonthYearClick: () -> Unit,
    onMonthChange: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
) {
    val locale = Locale.getDefault()
    // FULL_STANDALONE gives the form of the month name used on its own, and the first letter is
    // titlecased with the same locale because some locales return names in lower case.
    val monthName = month.month.getDisplayName(TextStyle.FULL_STANDALONE, locale).replaceFirstChar { it.titlecase(locale) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header with Month / Year navigation
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // YearMonth arithmetic carries into the year, so going back from January shows
            // December of the previous year.
            IconButton(onClick = { onMonthChange(month.minusMonths(1)) }) {
                Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = null)
            }
            Text(
                text = "$monthName ${month.year}",
                modifier = Modifier
                    .clip(RoundedCornerShape(AppDimensions.D8))
                    .clickable(onClick = onMonthYearClick)
                    .padding(AppDimensions.D8),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle1Medium,
            )
            IconButton(onClick = { onMonthChange(month.plusMonths(1)) }) {
                Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
            }
        }

        DayOfWeekHeader(modifier = Modifier.padding(top = AppDimensions.D12))
        CalendarGrid(month, date, onDateSelected, modifier = Modifier.padding(top = AppDimensions.D8))
    }
}

/**
 * DayOfWeek.entries always runs Monday to Sunday whatever the locale, which matches the
 * Monday-first columns of CalendarGrid. Only the label text follows the locale, and the remember
 * is keyed on it so the labels are rebuilt when it changes.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun DayOfWeekHeader(modifier: Modifier = Modifier) {
    val locale = Locale.getDefault()
    val daysOfWeek = remember(locale) {
        DayOfWeek.entries.map {
            it.getDisplayName(TextStyle.SHORT, locale).uppercase()
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        daysOfWeek.forEach {
            Text(
                text = it,
                modifier = Modifier.width(AppDimensions.D36),
                color = AppTheme.colors.textNormalReverse,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.roboto.copy(fontSize = 13.sp)
            )
        }
    }
}

/**
 * Lays out the month as rows of seven cells starting on Monday, with blank boxes before the first
 * day and after the last.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun CalendarGrid(
    month: YearMonth,
    date: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier
) {
    val firstDayOfMonth = month.atDay(1)
    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so this is the count of blank cells
    // before day 1, from 0 to 6.
    val firstDayOfWeek = firstDayOfMonth.dayOfWeek.value - 1
    val daysInMonth = month.lengthOfMonth()
    val totalCells = firstDayOfWeek + daysInMonth
    // Ceiling division by seven. A 31-day month starting on Wednesday gives 2 + 31 = 33 cells and
    // (33 + 6) / 7 = 5 rows. One starting on Sunday gives 6 + 31 = 37 cells and 6 rows.
    val weeks = (totalCells + 6) / 7

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D4),
        horizontalAlignment = Alignment.Start,
    ) {
        for (week in 0 until weeks) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                for (dayOfWeek in 0..6) {
                    // With an offset of 2, the first row's columns give -1, 0, 1, 2 and so on, so
                    // the first two cells are blank and Wednesday holds day 1.
                    val dayOfMonth = (week * 7) + dayOfWeek - firstDayOfWeek + 1
                    if (dayOfMonth in 1..daysInMonth) {
                        val cellDate = month.atDay(dayOfMonth)
                        // The chosen date is highlighted only while the displayed month contains
                        // it.
                        DayCell(dayOfMonth, cellDate == date) { onDateSelected(cellDate) }
                    } else {
                        // A blank box of the same size as a day cell keeps the columns aligned
                        // under the weekday labels.
                        Box(modifier = Modifier.size(AppDimensions.D36))
                    }
                }
            }
        }
    }
}


@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun DayCell(day: Int, isSelected: Boolean, onClick: () -> Unit) {
    // The clip comes before background and clickable, so both the fill and the touch ripple are
    // circular.
    Box(
        modifier = Modifier
            .size(AppDimensions.D36)
            .clip(CircleShape)
            .background(if (isSelected) AppTheme.colors.backgroundAccentPrimary else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = day.toString(),
            color = if (isSelected) AppTheme.colors.textAccentWhite else AppTheme.colors.textHeading,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
            style = AppTheme.typography.roboto.copy(fontSize = 16.sp)
        )
    }
}

/**
 * Shows two wheels, one for the month and one for the year, and reports each change straight to
 * the dialog's displayed month rather than waiting for a confirm.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun MonthYearContent(
    month: YearMonth,
    onYearMonthSelected: (YearMonth) -> Unit,
) {
    val locale = Locale.getDefault()
    val months = remember(locale) {
        (1..12).map { Month.of(it).getDisplayName(TextStyle.FULL_STANDALONE, locale).replaceFirstChar { char -> char.titlecase(locale) } }
    }
    // 201 entries, with a year Y at index Y - 1900; the same offset is used in both directions
    // below.
    val years = remember { (1900..2100).map { it.toString() } }

    var tempYearMonth by remember { mutableStateOf(month) }

    // Also runs on first composition, which sends the seed value back up unchanged, then once
    // after each wheel change.
    LaunchedEffect(tempYearMonth) {
        onYearMonthSelected(tempYearMonth)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimensions.D40 * 5),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The month wheel loops, and index 0 to 11 maps to month 1 to 12 through withMonth(index +
        // 1).
        MonthYearWheelColumn(
            options = months,
            selectedIndex = tempYearMonth.monthValue - 1,
            isInfinite = true,
            onItemSelected = { tempYearMonth = tempYearMonth.withMonth(it + 1) },
            modifier = Modifier.widthIn(max = AppDimensions.D130)
        )

        // The year wheel does not loop, because 1900 and 2100 are real ends of the list.
        MonthYearWheelColumn(
            options = years,
            selectedIndex = tempYearMonth.year - 1900,
            isInfinite = false,
            onItemSelected = { tempYearMonth = tempYearMonth.withYear(it + 1900) },
            modifier = Modifier.widthIn(max = AppDimensions.D120)
        )
    }
}

/**
 * Shows hour and minute wheels and reports each new time to the dialog as soon as a wheel settles.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun TimeContent(
    time: LocalTime,
    onTimeSelected: (time: LocalTime) -> Unit,
) {
    // Labels are zero-padded, and because each label's index equals its value, the hour and minute
    // can be used directly as selected indexes.
    val hours = remember { (0..23).map { it.toString().padStart(2, '0') } }
    val minutes = remember { (0..59).map { it.toString().padStart(2, '0') } }

    var tempTime by remember { mutableStateOf(time) }
    // Keyed on tempTime, so it fires on entry with the seed and again after each change; withHour
    // and withMinute keep the other field.
    LaunchedEffect(tempTime) {
        onTimeSelected(tempTime)
    }

    val h = tempTime.hour
    val m = tempTime.minute

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppDimensions.D40 * 5),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MonthYearWheelColumn(
            options = hours,
            selectedIndex = h,
            isInfinite = true,
            onItemSelected = { tempTime = tempTime.withHour(it) },
            modifier = Modifier.width(AppDimensions.D70)
        )

        Text(
            text = ":",
            modifier = Modifier.padding(horizontal = AppDimensions.D4),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.subtitle1Medium.copy(fontSize = 24.sp)
        )

        MonthYearWheelColumn(
            options = minutes,
            selectedIndex = m,
            isInfinite = true,
            onItemSelected = { tempTime = tempTime.withMinute(it) },
            modifier = Modifier.width(AppDimensions.D70)
        )
    }
}

/**
 * Shows the title plus two chips with the working date and time; tapping a chip switches the
 * panel.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun DateTimeChipsRow(
    time: LocalDateTime,
    mode: PickerMode,
    onDateChipClick: () -> Unit,
    onTimeChipClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Day, month and year are unpadded and separated by a dot and a space. The hour is unpadded
    // but the minute has two digits, so eight hours and five minutes reads 8:05.
    val formattedDate = "%d. %d. %d".format(time.dayOfMonth, time.monthValue, time.year)
    val formattedTime = "%d:%02d".format(time.hour, time.minute)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimensions.D4),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.common_date_and_time),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.roboto.copy(fontSize = 14.sp)
        )

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The date chip counts as selected in both the calendar and the month-year mode, since
            // both edit the date.
            SelectableChip(
                text = formattedDate,
                isSelected = mode == PickerMode.CALENDAR || mode == PickerMode.MONTH_YEAR,
                onClick = onDateChipClick,
            )

            SelectableChip(
                text = formattedTime,
                isSelected = mode == PickerMode.TIME,
                onClick = onTimeChipClick,
                modifier = Modifier.padding(start = AppDimensions.D8),
            )
        }
    }
}

/**
 * The clip comes before clickable so the ripple follows the rounded shape; selection is shown only
 * by the text colour.
 */
@Composable
private fun SelectableChip(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(AppDimensions.D16))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(AppDimensions.D16),
        color = AppTheme.colors.backgroundInput
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = AppDimensions.D10, vertical = AppDimensions.D8),
            color = if (isSelected) AppTheme.colors.backgroundAccentPrimary else AppTheme.colors.textPrimary,
            style = AppTheme.typography.roboto.copy(fontSize = 14.sp)
        )
    }
}

/**
 * A scrolling wheel five rows tall whose middle row is the selected option. It loops when
 * isInfinite is true and otherwise runs through the list once. The chosen index is reported only
 * when scrolling stops.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun MonthYearWheelColumn(
    options: List<String>,
    selectedIndex: Int,
    isInfinite: Boolean,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val itemHeight = AppDimensions.D40
    val visibleItems = 5
    val listSize = options.size

    // A looping wheel starts 10000 full laps into a list of Int.MAX_VALUE items, so the user can
    // scroll up a long way. Subtracting two puts the selected item in the middle row. For 24 hours
    // with 8 selected, the first visible item is 240006, the middle is 240008 and 240008 % 24 = 8.
    val initialIndex = if (isInfinite) {
        (listSize * 10000) + selectedIndex - (visibleItems / 2)
    } else {
        (selectedIndex - (visibleItems / 2)).coerceAtLeast(0)
    }

    // The initial index is read only when the state is created, so a later change to selectedIndex
    // does not scroll an existing wheel.
    val state = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val flingBehavior = rememberSnapFlingBehavior(state)

    // The effect restarts each time scrolling starts or stops and acts only on the stop, including
    // the idle state at first composition.
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress) {
            // The middle of five rows is two past the first visible one.
            val currentIndex = state.firstVisibleItemIndex + (visibleItems / 2)
            // A looping wheel maps the absolute item back into the list with modulo, while a
            // finite wheel clamps it into the list's range.
            val newSelectedIdx = if (isInfinite) currentIndex % listSize else currentIndex.coerceIn(0, listSize - 1)
            onItemSelected(newSelectedIdx)
        }
    }

    Box(
        modifier = modifier.height(itemHeight * visibleItems),
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior
        ) {
            // The finite list gets visibleItems - 1 extra items so that its last options can still
            // be scrolled up to the middle row.
            items(if (isInfinite) Int.MAX_VALUE else listSize + visibleItems - 1) { idx ->
                val itemIndex = if (isInfinite) idx % listSize else idx
                // The middle row is compared by absolute item index, so highlighting follows the
                // scroll position rather than selectedIndex.
                val isCentered = idx == state.firstVisibleItemIndex + (visibleItems / 2)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    // The extra items past the end of a finite list have no option and are drawn
                    // as empty rows of the same height.
                    if (itemIndex in options.indices) {
                        Text(
                            text = options[itemIndex],
                            color = if (isCentered) AppTheme.colors.textPrimary else AppTheme.colors.textNormalReverse,
                            style = AppTheme.typography.roboto.copy(fontSize = 16.sp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview with a fixed value and no-op callbacks so it renders the same way every time.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Preview
@Composable
private fun DateTimePickerDialogPreview() {
    val dateTime = LocalDateTime.of(2025, 11, 19, 8, 0)
    DateTimePickerDialog(
        selectedDateTime = dateTime,
        onDateTimeSelected = {},
        onDismissRequest = {},
        primaryButton = DialogButtonConfig("Použít") {},
        secondaryButton = DialogButtonConfig("Zrušit") {},
    )
}
