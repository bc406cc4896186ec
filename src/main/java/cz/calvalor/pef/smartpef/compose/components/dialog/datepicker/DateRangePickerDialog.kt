/*
 * Builds a Compose dialog for picking a date range; it converts optional epoch-millisecond dates
 * to LocalDate, keeps mode, start, end and displayed-month state, and hands that state to
 * DateRangePickerDialogContent inside a rounded Surface. CalendarContent draws a month header with
 * arrows, a Monday-first weekday row and a grid whose cells are styled from where each date falls
 * against start and end. MonthYearContent offers two snapping wheels, an endless month wheel and a
 * year wheel for 1900 to 2100, and reports the centred pair whenever scrolling stops.
 * calculateRange turns a tapped date plus the current bounds into the new bounds, and two helpers
 * convert between LocalDate and epoch milliseconds in the system time zone.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.arrowLeftIcon as MonthYearIconPrevious
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.arrowRightIcon as MonthYearIconNext
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DayState
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.roboto
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.TextSize as textSize
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * All four states are remembered without keys, so they are created once per dialog instance and
 * later changes to the preselected arguments do not reset them.
 */
@Composable
fun DateRangePickerDialog(
    preselectedStartDate: Long? = null,
    preselectedEndDate: Long? = null,
    onDateRangeSelected: (Pair<Long, Long>) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig
) {
    val pickerMode = remember { mutableStateOf(PickerMode.CALENDAR) }
    // A null preselected value becomes today, so with no arguments start and end are both today,
    // which CalendarGrid shows as one Selected day.
    val startDate = remember { mutableStateOf(preselectedStartDate.toLocalDate()) }
    val endDate = remember { mutableStateOf(preselectedEndDate.toLocalDate()) }
    // The calendar first opens on the month that holds the start date.
    val displayedYearMonth = remember { mutableStateOf(YearMonth.from(startDate.value)) }

    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        Surface(
            shape = RoundedCornerShape(AppDimensions.d28),
            color = AppTheme.colors.backgroundCard
        ) {
            // The MutableState holders themselves are passed, so the content can both read and
            // replace the mode, the bounds and the shown month.
            DateRangePickerDialogContent(primaryButton, onDateRangeSelected, secondaryButton, pickerMode, displayedYearMonth, startDate, endDate)
        }
    }
}

/**
 * Stateless: the arrows only report the month one step back or ahead through onMonthChange, and
 * the title tap only calls onMonthYearClick, so the caller must store the new month for the view
 * to move.
 */
@Composable
private fun CalendarContent(
    displayedYearMonth: YearMonth,
    startDate: LocalDate?,
    endDate: LocalDate?,
    onMonthYearClick: () -> Unit,
    onMonthChange: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
) {
    val locale = Locale.getDefault()
    // The standalone form is used because the name stands alone; its first letter is title-cased
    // for locales whose month names are lowercase.
    val monthName =
        displayedYearMonth.month
            .getDisplayName(TextStyle.FULL_STANDALONE, locale)
            .replaceFirstChar { it.titlecase(locale) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // YearMonth arithmetic crosses years, so going back from January 2024 gives December
            // 2023.
            IconButton(onClick = { onMonthChange(displayedYearMonth.minusMonths(1)) }) {
                MonthYearIconPrevious()
            }
            Text(
                text = "$monthName ${displayedYearMonth.year}",
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(AppDimensions.d8))
                        .clickable { onMonthYearClick() }
                        .padding(AppDimensions.d8),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.subtitle1Medium,
            )
            IconButton(onClick = { onMonthChange(displayedYearMonth.plusMonths(1)) }) {
                MonthYearIconNext()
            }
        }

        DayOfWeekHeader(modifier = Modifier.padding(top = AppDimensions.d12))

        CalendarGrid(
            yearMonth = displayedYearMonth,
            start = startDate,
            end = endDate,
            onDateSelected = onDateSelected,
            modifier = Modifier.padding(top = AppDimensions.d8),
        )
    }
}

/**
 * DayOfWeek.entries runs Monday to Sunday, matching the Monday-first columns of CalendarGrid; the
 * labels are recomputed only when the locale changes.
 */
@Composable
private fun DayOfWeekHeader(modifier: Modifier = Modifier) {
    val locale = Locale.getDefault()
    val daysOfWeek =
        remember(locale) {
            DayOfWeek.entries.map { dayOfWeek: DayOfWeek ->
                dayOfWeek
                    .getDisplayName(TextStyle.SHORT, locale)
                    .uppercase(Locale.ROOT)
            }
        }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        daysOfWeek.forEach { day ->
            Text(
                text = day,
                modifier = Modifier.width(AppDimensions.d36),
                textAlign = TextAlign.Center,
                color = AppTheme.colors.textNormalReverse,
                style = AppTheme.typography.roboto.copy(fontSize = 13.sp),
            )
        }
    }
}

@Composable
private fun CalendarGrid(
    yearMonth: YearMonth,
    start: LocalDate?,
    end: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A month starting on Wednesday (value 3) gets 3 − 1 = 2 leading nulls, so day 1 lands in the
    // third column; a Monday start gets none. The list is rebuilt only when the month changes.
    val days =
        remember(yearMonth) {
            val firstDayOfMonth = yearMonth.atDay(1)
            val leadingEmptyDays = (firstDayOfMonth.dayOfWeek.value - DayOfWeek.MONDAY.value)
            val emptyDays = List(leadingEmptyDays) { null }
            val dayList =
                (1..yearMonth.lengthOfMonth())
                    .map { day -> yearMonth.atDay(day) }
            emptyDays + dayList
        }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d4),
        horizontalAlignment = Alignment.Start
    ) {
        // The last chunk may hold fewer than seven entries, so its row is padded with blanks.
        days.chunked(7).forEach { week ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                (week + List(7 - week.size) { null }).forEach { day ->
                    if (day != null) {
                        // The single-day case is checked first, so with start and end both on the
                        // 5th that cell is Selected. With start 5 and end 9, the 5th is
                        // RangeStart, the 9th RangeEnd, the 6th to 8th InRange and every other day
                        // Normal.
                        val state = when {
                            day == start && start == end -> DayState.Selected
                            day == start -> DayState.RangeStart
                            day == end -> DayState.RangeEnd
                            day.isAfter(start) && day.isBefore(end) -> DayState.InRange
                            else -> DayState.Normal
                        }
                        // weight(1f) splits each row into seven equal columns.
                        DayCell(
                            day = day.dayOfMonth,
                            state = state,
                            modifier = Modifier.weight(1f),
                            onClick = { onDateSelected(day) }
                        )
                    } else {
                        // Blank slots take the same weight and height as a day cell so the columns
                        // stay aligned in short rows.
                        Box(modifier = Modifier.weight(1f).height(AppDimensions.d36))
                    }
                }
            }
        }
    }
}

/**
 * Only Selected, RangeStart and RangeEnd count as selected; InRange cells get square corners so
 * neighbouring cells join into one band, while the range ends round only their outer side.
 */
@Composable
private fun DayCell(
    day: Int,
    state: DayState,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val isSelected = state !is DayState.Normal && state !is DayState.InRange

    val shape = when (state) {
        is DayState.RangeStart -> RoundedCornerShape(topStart = AppDimensions.d18, bottomStart = AppDimensions.d18)
        is DayState.RangeEnd -> RoundedCornerShape(topEnd = AppDimensions.d18, bottomEnd = AppDimensions.d18)
        is DayState.InRange -> RoundedCornerShape(AppDimensions.d0)
        else -> CircleShape
    }

    // Selected cells use the accent colour, cells inside the range a subtle tint, and all others
    // no fill.
    val backgroundColor = when {
        isSelected -> AppTheme.colors.backgroundAccentPrimary
        state is DayState.InRange -> AppTheme.colors.backgroundSubtlePrimary
        else -> Color.Transparent
    }

    Box(
        modifier = modifier
            .height(AppDimensions.d36)
            .clip(shape)
            .background(backgroundColor)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.toString(),
            color = if (isSelected) AppTheme.colors.textAccentWhite else AppTheme.colors.textHeading,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
            style = AppTheme.typography.roboto.copy(fontSize = textSize.body1)
        )
    }
}

/**
 * The wheels edit a local copy of the month, remembered without a key, so later changes to
 * selectedYearMonth are ignored; every change of the copy is passed on through
 * onYearMonthSelected.
 */
@Composable
private fun MonthYearContent(
    selectedYearMonth: YearMonth,
    onYearMonthSelected: (YearMonth) -> Unit,
) {
    val locale = Locale.getDefault()
    val months =
        remember(locale) {
            (1..12).map { month ->
                java.time.Month
                    .of(month)
                    .getDisplayName(TextStyle.FULL_STANDALONE, locale)
                    .replaceFirstChar { it.titlecase(locale) }
            }
        }
    // 201 year labels; a year maps to its row as year − 1900, so 2024 is index 124.
    val years = remember { (1900..2100).map { it.toString() } }
    val tempYearMonth = remember { mutableStateOf(selectedYearMonth) }

    // The effect also runs on first composition, so the starting month is reported at once.
    LaunchedEffect(tempYearMonth.value) {
        onYearMonthSelected(tempYearMonth.value)
    }

    // Five rows of d40, the same height MonthYearWheelColumn gives itself.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(AppDimensions.d40 * 5),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Month indices are zero-based while monthValue is one-based, hence the −1 here and +1
        // when writing back; withMonth keeps the year unchanged.
        MonthYearWheelColumn(
            items = months,
            selectedIndex = tempYearMonth.value.monthValue - 1,
            isInfinite = true,
            onItemSelected = { tempYearMonth.value = tempYearMonth.value.withMonth(it + 1) },
            modifier = Modifier.widthIn(max = AppDimensions.d130),
        )

        // withYear keeps the month, and a YearMonth carries no day, so no day has to be clamped.
        MonthYearWheelColumn(
            items = years,
            selectedIndex = tempYearMonth.value.year - 1900,
            isInfinite = false,
            onItemSelected = { tempYearMonth.value = tempYearMonth.value.withYear(it + 1900) },
            modifier = Modifier.widthIn(max = AppDimensions.d120),
        )
    }
}

@Composable
internal fun DateChipsRow(modifier: Modifier = Modifier) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimensions.d4),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.common_dates),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.roboto.copy(fontSize = textSize.body2),
        )
    }
}

/**
 * A LazyColumn with snap flinging; when a scroll settles, the row in the middle of the five
 * visible rows is mapped back to an item index and reported.
 */
@Composable
private fun MonthYearWheelColumn(
    items: List<String>,
    selectedIndex: Int,
    isInfinite: Boolean,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val itemHeight = AppDimensions.d40
    val visibleItemCount = 5
    val totalItems = items.size

    // The infinite wheel starts far into the list so it can be scrolled in both directions
    val initialListIndex =
        if (isInfinite) {
            // For 12 months with March (index 2) selected this gives 120000 + 2 − 2 = 120000; the
            // centre row is then 120002, and 120002 % 12 = 2.
            totalItems * 10000 + selectedIndex - visibleItemCount / 2
        } else {
            // The finite wheel starts with visibleItemCount / 2 empty rows, so the first visible
            // index equals the index of the centred entry.
            selectedIndex.coerceAtLeast(0)
        }

    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialListIndex)
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

    // Keyed on the scroll flag, the effect restarts whenever scrolling starts or stops and acts
    // only when it has stopped, including once on first composition.
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress) {
            // This assumes snapping has left a whole row at the top, so the centre row is two rows
            // below the first visible one.
            val centerIndex = listState.firstVisibleItemIndex + visibleItemCount / 2
            val actualIndex =
                if (isInfinite) {
                    // Because the starting row is a multiple of the item count plus the index, the
                    // remainder gives the item index directly.
                    centerIndex % totalItems
                } else {
                    (centerIndex - visibleItemCount / 2).coerceIn(0, totalItems - 1)
                }
            onItemSelected(actualIndex)
        }
    }

    Box(
        modifier = modifier.height(itemHeight * visibleItemCount),
        contentAlignment = Alignment.Center,
    ) {
        LazyColumn(
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With integer division 5 / 2 * 2 is 4, so the finite wheel has two blank rows at each
            // end, for example 201 years become 205 rows; the endless wheel uses Int.MAX_VALUE
            // rows and starts far from either end.
            items(if (isInfinite) Int.MAX_VALUE else totalItems + visibleItemCount / 2 * 2) { index ->
                MonthYearWheelColumnItem(
                    i = index,
                    isInfinite = isInfinite,
                    itemCount = totalItems,
                    centerOffset = visibleItemCount / 2,
                    listState = listState,
                    itemHeight = itemHeight,
                    items = items
                )
            }
        }
    }
}

@Preview
@Composable
private fun DateRangePickerDialogPreview() {
    // With no preselected dates the preview opens on today as a single selected day.
    DateRangePickerDialog(
        primaryButton = DialogButtonConfig(text = "Použít", onClick = {}),
        secondaryButton = DialogButtonConfig(text = "Zrušit", onClick = {}),
        onDateRangeSelected = {},
        onDismissRequest = {},
    )
}

/**
 * The milliseconds are read in the system default zone, so one instant can give different dates in
 * different zones, for example midnight UTC falls on the previous day west of UTC.
 */
private fun Long?.toLocalDate(): LocalDate =
    this?.let {
        Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
    } ?: LocalDate.now()

/**
 * Gives local midnight in the system zone; passing the result back through toLocalDate returns the
 * same date while the zone stays the same.
 */
internal fun LocalDate.toEpochMilli(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/**
 * With start and end both on the 10th, tapping the 7th gives 7 to 10 and tapping the 12th gives 10
 * to 12. With a range from 10 to 15, tapping either end collapses it to that day, tapping the 5th
 * gives 5 to 15, and tapping the 12th or the 20th keeps 10 as start and moves the end there.
 */
internal fun calculateRange(selected: LocalDate, start: LocalDate?, end: LocalDate?): Pair<LocalDate?, LocalDate?> =
    when {
        start == end -> {
            if (selected.isBefore(start)) selected to start else start to selected
        }
        selected == start || selected == end -> selected to selected
        else -> {
            if (selected.isBefore(start)) selected to end else start to selected
        }
    }

/**
 * The day calendar of the range picker, as DateRangePickerContent draws it.
 */
@Composable
internal fun DateRangeCalendarContent(
    viewMonth: YearMonth,
    start: LocalDate?,
    end: LocalDate?,
    onTitleClick: () -> Unit,
    onPrevMonth: (YearMonth) -> Unit,
    onDateSelected: (LocalDate) -> Unit,
) = CalendarContent(
    displayedYearMonth = viewMonth,
    startDate = start,
    endDate = end,
    onMonthYearClick = onTitleClick,
    onMonthChange = onPrevMonth,
    onDateSelected = onDateSelected,
)

/**
 * The month and year wheels of the range picker, as DateRangePickerContent draws them.
 */
@Composable
internal fun DateRangeMonthYearContent(
    viewMonth: YearMonth,
    onMonthSelected: (YearMonth) -> Unit,
) = MonthYearContent(selectedYearMonth = viewMonth, onYearMonthSelected = onMonthSelected)
