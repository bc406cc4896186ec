/*
 * Lays out the range picker body and wires its controls to four caller-owned MutableState holders.
 * Calendar mode shows the viewed month and edits the range on day clicks. Clicking the title
 * switches to month-year mode, where picking a month sets the view and switches back. The confirm
 * button reads start and end only when pressed. Small getter and setter functions wrap every state
 * access these classes make.
 */
package cz.calvalor.pef.smartpef.compose.components.dialog.datepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.PickerMode
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.TwoButtonsRow
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import java.time.LocalDate
import java.time.YearMonth

/**
 * Holds no selection state of its own; mode, month and range live in the passed MutableState
 * objects, so the caller sees each change directly.
 */
internal class DateRangePickerContent(
    private val primaryButton: DialogButtonConfig,
    private val onDateRangeSelected: (Pair<Long, Long>) -> Unit,
    private val secondaryButton: DialogButtonConfig,
    private val modeState: MutableState<PickerMode>,
    private val viewMonthState: MutableState<YearMonth>,
    private val startState: MutableState<LocalDate>,
    private val endState: MutableState<LocalDate>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppDimensions.d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading the mode through modeOf during composition subscribes this body, so a write
            // by SetModeToMonthYear or MonthYearSelector swaps the branch on recomposition.
            if (modeOf(modeState) == PickerMode.CALENDAR) {
                // The callbacks are remembered without keys, so each is built once and keeps the
                // state objects from first composition; the states passed in must stay the same
                // objects across recompositions.
                DateRangeCalendarContent(
                    viewMonth = viewMonthOf(viewMonthState),
                    start = startOf(startState),
                    end = endOf(endState),
                    onTitleClick = remember { SetModeToMonthYear(modeState) },
                    onPrevMonth = remember { ViewMonthUpdater(viewMonthState) },
                    onDateSelected = remember { DateRangeSelector(startState, endState) },
                )
            } else {
                // Leaving this branch forgets its remembered selector, and entering it again
                // builds a new one.
                DateRangeMonthYearContent(
                    viewMonth = viewMonthOf(viewMonthState),
                    onMonthSelected = remember { MonthYearSelector(viewMonthState, modeState) },
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(top = AppDimensions.d12),
                thickness = AppDimensions.d1,
                color = AppTheme.colors.borderSubtle,
            )
            DateChipsRow(
                modifier = Modifier.padding(top = AppDimensions.d12),
            )
            // The primary button is copied with a new onClick; its original handler still runs,
            // from inside ConfirmRangeAction, after the range is reported.
            TwoButtonsRow(
                primaryButton = primaryButton.copy(
                    onClick = remember(onDateRangeSelected, primaryButton) {
                        // Keyed on the callback and the button config, compared with equals, so a
                        // new callback or changed config builds a fresh action instead of keeping
                        // the old ones.
                        ConfirmRangeAction(
                            onDateRangeSelected = onDateRangeSelected,
                            primaryButton = primaryButton,
                            startState = startState,
                            endState = endState,
                        )
                    }
                ),
                secondaryButton = secondaryButton,
                primaryContainerColor = AppTheme.colors.backgroundAccentPrimary,
                primaryContentColor = AppTheme.colors.textAccentWhite,
                secondaryContainerColor = AppTheme.colors.backgroundInput,
                secondaryContentColor = AppTheme.colors.textPrimary,
                modifier = Modifier.padding(top = AppDimensions.d24),
            )
        }
    }
}

/**
 * Content of DateRangePickerDialog: the picker states are shared with the dialog.
 */
@Composable
internal fun DateRangePickerDialogContent(
    primaryButton: DialogButtonConfig,
    onDateRangeSelected: (Pair<Long, Long>) -> Unit,
    secondaryButton: DialogButtonConfig,
    modeState: MutableState<PickerMode>,
    viewMonthState: MutableState<YearMonth>,
    startState: MutableState<LocalDate>,
    endState: MutableState<LocalDate>,
) = DateRangePickerContent(
    primaryButton,
    onDateRangeSelected,
    secondaryButton,
    modeState,
    viewMonthState,
    startState,
    endState
)()

/**
 * These getters read .value in the caller's scope, so a composable using them recomposes when that
 * state changes.
 */
internal fun modeOf(modeState: MutableState<PickerMode>): PickerMode = modeState.value

internal fun setMode(modeState: MutableState<PickerMode>, mode: PickerMode) {
    modeState.value = mode
}

internal fun viewMonthOf(viewMonthState: MutableState<YearMonth>): YearMonth = viewMonthState.value

internal fun setViewMonth(viewMonthState: MutableState<YearMonth>, month: YearMonth) {
    viewMonthState.value = month
}

internal fun startOf(startState: MutableState<LocalDate>): LocalDate = startState.value

internal fun endOf(endState: MutableState<LocalDate>): LocalDate = endState.value

/**
 * calculateRange keeps both ends set while both were set, so a null leaves the start unchanged.
 */
internal fun setStart(startState: MutableState<LocalDate>, start: LocalDate?) {
    if (start != null) startState.value = start
}

/**
 * Same rule as setStart: a null end keeps the current end date.
 */
internal fun setEnd(endState: MutableState<LocalDate>, end: LocalDate?) {
    if (end != null) endState.value = end
}
