/*
 * Shows a dialog with two snapping wheels, one for months and one for years, and reports the
 * chosen YearMonth to the caller whenever a wheel comes to rest. MonthYearPickerDialog owns the
 * selection state and both LazyListStates, then passes them down to MonthYearPickerDialogContent,
 * which lays out the title, two MonthYearWheelColumn instances and the button row. The selection
 * comes only from scroll positions: when a wheel stops, a LaunchedEffect turns its first visible
 * index into a month or a year. The caller gets the incoming value once on first composition, then
 * every changed value.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.TwoButtonsRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium

import java.time.Month
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The year range minYear..maxYear is inclusive, and minYear must not exceed maxYear. Otherwise the
 * year list is empty and coerceIn receives the range 0..-1, which throws.
 */
@Composable
fun MonthYearPickerDialog(
    title: String = stringResource(R.string.common_date),
    selectedYearMonth: YearMonth,
    onYearMonthSelected: (YearMonth) -> Unit,
    onDismissRequest: () -> Unit,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    itemHeight: Dp = AppDimensions.D40,
    minYear: Int = 1900,
    maxYear: Int = 2100,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = true
) {
    // The locale is read on each composition, but the month names are rebuilt only when it
    // changes.
    val locale = Locale.getDefault()

    // Index 0 is January. The first character is title-cased so that a locale with lowercase
    // standalone names still shows capitalised labels.
    val monthNames = remember(locale) {
        (1..12).map { month ->
            Month.of(month)
                .getDisplayName(TextStyle.FULL_STANDALONE, locale)
                .replaceFirstChar { it.titlecase(locale) }
        }
    }

    // Index i holds year minYear + i. For example, 1900..2100 gives 201 entries.
    val years = remember {
        (minYear..maxYear).map { it.toString() }
    }
    val yearsCount = years.size

    // Five rows are shown, and centerOffset (2) is the number of rows above the centre row, which
    // holds the selection.
    val visibleItems = 5
    val centerOffset = visibleItems / 2

    // Set from selectedYearMonth only once, so later changes to that parameter do not reset it.
    // The effects compare against it so that the callback fires only on a real change.
    var currentSelectedYearMonth by remember {
        mutableStateOf(selectedYearMonth)
    }

    // Start deep inside the infinite month list so the wheel can scroll both ways,
    // with the selected month in the center row.
    val monthInitialIndex =
        10000 * 12 + (selectedYearMonth.monthValue - 1) - centerOffset

    // The year list has two blank rows at the top, so the first visible index equals the year's
    // offset: 2025 with minYear 1900 gives 125. A year outside the range starts at the nearest
    // end.
    val yearInitialIndex =
        (selectedYearMonth.year - minYear).coerceIn(0, yearsCount - 1)

    // Initial indices apply only when the state is first remembered.
    val monthListState = rememberLazyListState(
        initialFirstVisibleItemIndex = monthInitialIndex
    )
    val yearListState = rememberLazyListState(
        initialFirstVisibleItemIndex = yearInitialIndex
    )

    // Gives the caller a value even if the user never moves a wheel.
    LaunchedEffect(Unit) {
        onYearMonthSelected(selectedYearMonth)
    }

    // Restarts each time scrolling starts or stops, and it also runs once at first composition
    // with the flag false. Work is done only when the wheel is at rest.
    LaunchedEffect(monthListState.isScrollInProgress) {
        if (!monthListState.isScrollInProgress) {
            // For November, the start index is 120000 + 10 - 2 = 120008, so the centre row is
            // 120010. 120010 % 12 = 10, and adding 1 gives 11. This works because 120000 is a
            // multiple of 12.
            val centerIndex = monthListState.firstVisibleItemIndex + centerOffset
            val newMonth = (centerIndex % monthNames.size) + 1

            // withMonth keeps the year that is already selected.
            if (newMonth != currentSelectedYearMonth.monthValue) {
                currentSelectedYearMonth = currentSelectedYearMonth.withMonth(newMonth)
                onYearMonthSelected(currentSelectedYearMonth)
            }
        }
    }

    // On the first run, a selected year outside the range differs from the clamped year, so the
    // clamped year is reported.
    LaunchedEffect(yearListState.isScrollInProgress) {
        if (!yearListState.isScrollInProgress) {
            // The year list starts with centerOffset empty rows, so the centre row shows the year at
            // the first visible index.
            val rawIndex = yearListState.firstVisibleItemIndex
            // Keeps the index inside the year list even if the wheel rests on a padding row. For
            // example, a first visible index of 125 gives 1900 + 125 = 2025.
            val clampedIndex = rawIndex.coerceIn(0, yearsCount - 1)
            val newYear = minYear + clampedIndex

            if (newYear != currentSelectedYearMonth.year) {
                currentSelectedYearMonth = currentSelectedYearMonth.withYear(newYear)
                onYearMonthSelected(currentSelectedYearMonth)
            }
        }
    }

    // Dismissing the dialog reports nothing, and the buttons act only through their own onClick.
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
            shape = RoundedCornerShape(AppDimensions.D28),
            color = AppTheme.colors.backgroundCard
        ) {
            // Both list states are passed down so that the effects above see every scroll of the
            // wheels.
            MonthYearPickerDialogContent(
                title = title,
                itemHeight = itemHeight,
                visibleItems = visibleItems,
                primaryButton = primaryButton,
                secondaryButton = secondaryButton,
                monthNames = monthNames,
                monthListState = monthListState,
                years = years,
                yearListState = yearListState
            )
        }
    }
}

/**
 * The height is fixed to visibleItems rows, so the centre row lines up with the selection maths
 * above. Snap flinging makes the wheel settle on a row boundary, which lets firstVisibleItemIndex
 * name a whole row.
 */
@Composable
private fun MonthYearWheelColumn(
    items: List<String>,
    listState: LazyListState,
    itemHeight: Dp,
    visibleItems: Int,
    isInfinite: Boolean,
    modifier: Modifier = Modifier
) {
    val centerOffset = visibleItems / 2
    val itemsCount = items.size
    val snappedFlingBehavior = rememberSnapFlingBehavior(
        lazyListState = listState
    )

    Box(
        modifier = modifier.height(itemHeight * visibleItems),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = snappedFlingBehavior
        ) {
            // The looping wheel uses Int.MAX_VALUE rows and relies on its start index lying deep
            // inside that range. The finite wheel adds centerOffset blank rows at each end so that
            // the first and last years can reach the centre; 201 years make 205 rows.
            val count = if (isInfinite) Int.MAX_VALUE else itemsCount + centerOffset * 2

            // Each row receives its raw index together with the item count and centre offset, so
            // it can choose its label for both kinds of wheel.
            items(count) { index ->
                MonthYearWheelColumnItem(
                    i = index,
                    isInfinite = isInfinite,
                    itemCount = itemsCount,
                    centerOffset = centerOffset,
                    listState = listState,
                    itemHeight = itemHeight,
                    items = items
                )
            }
        }
    }
}

/**
 * A fixed selection and no-op callbacks, used only for layout preview.
 */
@Preview(showBackground = true)
@Composable
private fun MonthYearPickerDialogPreview() {
    val selectedYearMonth = YearMonth.of(2025, 11)

    MonthYearPickerDialog(
        title = "Vybrat datum",
        selectedYearMonth = selectedYearMonth,
        onYearMonthSelected = {},
        onDismissRequest = {},
        primaryButton = DialogButtonConfig(
            text = "Použít",
            onClick = {}
        ),
        secondaryButton = DialogButtonConfig(
            text = "Zrušit",
            onClick = {}
        )
    )
}

/**
 * Title, the month and year wheels and the two buttons of MonthYearPickerDialog. The month wheel
 * loops; the year wheel is the finite list of years. The buttons only run their own actions; the
 * selection reaches the caller through onYearMonthSelected as the wheels settle.
 */
@Composable
private fun MonthYearPickerDialogContent(
    title: String,
    itemHeight: Dp,
    visibleItems: Int,
    primaryButton: DialogButtonConfig,
    secondaryButton: DialogButtonConfig,
    monthNames: List<String>,
    monthListState: LazyListState,
    years: List<String>,
    yearListState: LazyListState
) {
    // Stacks the title, the wheels and the buttons vertically.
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
        // The 2:1 weights give the month wheel two thirds of the width, since month names are
        // longer than years.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.D24)
        ) {
            MonthYearWheelColumn(
                items = monthNames,
                listState = monthListState,
                itemHeight = itemHeight,
                visibleItems = visibleItems,
                isInfinite = true,
                modifier = Modifier.weight(2f)
            )
            MonthYearWheelColumn(
                items = years,
                listState = yearListState,
                itemHeight = itemHeight,
                visibleItems = visibleItems,
                isInfinite = false,
                modifier = Modifier.weight(1f)
            )
        }
        // The primary button uses the accent colours and the secondary button uses the input
        // background.
        TwoButtonsRow(
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
            primaryContentColor = AppTheme.colors.textAccentWhite,
            secondaryContainerColor = AppTheme.colors.backgroundInput,
            secondaryContentColor = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(
                bottom = AppDimensions.D16,
                start = AppDimensions.D24,
                end = AppDimensions.D24
            )
        )
    }
}
