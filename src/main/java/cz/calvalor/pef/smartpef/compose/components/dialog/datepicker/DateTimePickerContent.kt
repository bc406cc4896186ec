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
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth

/**
 * ```
 *      Pokud currentMode.value = CALENDAR, pak se zobrazí CalendarContent()
 *      Pokud currentMode.value = MONTH_YEAR, pak se zobrazí MonthYearContent()
 *      Pokud currentMode.value = TIME, pak se zobrazí TimeContent()
 * ```
 * Šablona pro vykreslení celého obsahu pro výběr data s časem (včetně tlačítek)
 */
@Composable
internal fun DateTimePickerContent(
    //tlacitko pro potvrzeni vyberu
    primaryButton: DialogButtonConfig,
    //zavola se s vybranym datem a casem po potvrzeni
    onDateTimeSelected: (LocalDateTime) -> Unit,

    //tlacitko pro zruseni
    secondaryButton: DialogButtonConfig,

    //prave zobrazeny rezim vyberu
    currentMode: MutableState<PickerMode>,
    //mesic a rok zobrazeny v kalendari
    displayedYearMonth: MutableState<YearMonth>,

    //docasne vybrane datum s casem
    tempDateTime: MutableState<LocalDateTime>,
    ) {



    // Further down, the confirm lambda is keyed on onDateTimeSelected and primaryButton, so a new
    // callback or button config replaces it. tempDateTime is passed as the holder, so the click
    // sees the latest value without being a key.
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(AppDimensions.D16),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {

        /**
         * Přepínáme
         * ```
         *      Pokud currentMode.value = CALENDAR, pak se zobrazí CalendarContent()
         *      Pokud currentMode.value = MONTH_YEAR, pak se zobrazí MonthYearContent()
         *      Pokud currentMode.value = TIME, pak se zobrazí TimeContent()
         * ```
         */
        when (currentMode.value) {

            // Each remember is tied to its position inside its branch. Switching modes forgets the
            // previous branch's lambdas, and re-entering a mode creates them anew.
            PickerMode.CALENDAR -> {

                // Reading .value during composition makes this branch recompose whenever the
                // displayed month changes.
                val currentDisplayMonth = displayedYearMonth.value

                // toLocalDate drops the time part, so the calendar only ever sees and marks the
                // day.
                val currentSelectedDate = tempDateTime.value.toLocalDate()

                // These lambdas are remembered without keys, so they keep the first MutableState
                // holders passed in. They read state only when invoked, so values stay current as
                // long as the caller keeps passing the same holders.
                val onMonthClick = remember { { onCalendarMonthClick(currentMode) }
                }
                val onYearMonthChange = remember { { newYearMonth: YearMonth -> onYearMonthSelected(displayedYearMonth, newYearMonth) } }
                val onDateChange = remember { { date: LocalDate ->onDateSelected(tempDateTime, date) }
                }

                /*------*/
                CalendarContent(
                    // Pass the calendar-specific state
                    currentDisplayMonth = currentDisplayMonth,
                    currentSelectedDate = currentSelectedDate,

                    // Pass the calendar-specific lambdas
                    onDateChange = onDateChange,
                    onMonthClick = onMonthClick,
                    onYearMonthChange = onYearMonthChange,

                    )


            }

            PickerMode.MONTH_YEAR -> {

                // This mode edits only displayedYearMonth, the page the calendar shows. The
                // selected date in tempDateTime is not passed here.
                val currentSelectedMonth = displayedYearMonth.value

                val onMonthSelected = remember { { newYearMonth: YearMonth -> onMonthYearSelected(displayedYearMonth, newYearMonth) } }

                /*------*/
                MonthYearContent(
                    currentSelectedYearMonth = currentSelectedMonth,
                    onYearMonthChange = onMonthSelected
                )

            }

            PickerMode.TIME -> {

                // toLocalTime drops the date part, so this mode cannot change the day.
                val currentSelectedTime = tempDateTime.value.toLocalTime()

                val onTimeChange = remember { { newTime: LocalTime -> onTimeSelected(tempDateTime, newTime) } }

                /*------*/
                TimeContent(
                    currentSelectedTime = currentSelectedTime,
                    onTimeSelected = onTimeChange
                )
            }
        }



        /**
         * <hr> ... jenom cara oddelujici obsah od prepinacu
         */
        HorizontalDivider(
            modifier = Modifier.Companion.padding(top = AppDimensions.D12),
            thickness = AppDimensions.D1,
            color = AppTheme.colors.borderSubtle
        )



        /**
         * Tlačítka pro přepínání mezi výběrem data a času
         */

        DateTimeChipsRow(
            selectedDateTime = tempDateTime.value,

            currentMode = currentMode.value,

            onDateChipClick = remember { { onDateChipClick(currentMode) } },

            onTimeChipClick = remember { { onTimeChipClick(currentMode) } },

            modifier = Modifier.Companion.padding(top = AppDimensions.D12)
        )


        /**
         * Tlačítka
         */
        TwoButtonsRow(

            // Tlačítko Potvrdit
            primaryButton = DialogButtonConfig(

                text = primaryButton.text,
                onClick = remember(onDateTimeSelected, primaryButton) { { onConfirmClick(onDateTimeSelected, primaryButton, tempDateTime) } }
            ),

            // Tlačítko Zrušit
            secondaryButton = secondaryButton,

            // Barvy
            primaryButtonBackground = AppTheme.colors.backgroundAccentPrimary,
            primaryButtonContent = AppTheme.colors.textAccentWhite,
            secondaryButtonBackground = AppTheme.colors.backgroundInput,
            secondaryButtonContent = AppTheme.colors.textPrimary,

            modifier = Modifier.Companion.padding(top = AppDimensions.D24)
        )
    }
}
