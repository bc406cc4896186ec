/*
 * Builds the Material 3 date and time picker color sets from the current AppTheme palette. Pass
 * the results to the matching pickers. Both builders are composable because AppTheme.colors and
 * colorResource read the composition. Each call therefore reflects the theme in effect where it is
 * called. The class holds no state of its own.
 */
package cz.calvalor.pef.smartpef.common.utils

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TimePickerColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

/**
 * Callers make an instance only to reach the two builders. Nothing is cached between calls.
 */
class ColorUtils {

    /**
     * Calls the DatePickerColors constructor directly with every slot filled, so no color falls
     * back to a Material default. Several slots reuse textPrimary: the disabled-selected day and
     * year, the range selection container and the range selection content. The selected day and
     * year use a white text on the primary accent background.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun getDatePickerColors(): DatePickerColors {
        // dateTextFieldColors styles the text-input mode of the picker. Its indicator colors are
        // transparent, so the field shows no underline in any state. Its cursor color comes from a
        // color resource instead of AppTheme.
        return DatePickerColors(
            todayContentColor = AppTheme.colors.textAccentPositive,
            todayDateBorderColor = AppTheme.colors.borderAccentPrimary,
            selectedDayContainerColor = AppTheme.colors.backgroundAccentPrimary,
            selectedDayContentColor = AppTheme.colors.textAccentWhite,
            headlineContentColor = AppTheme.colors.textHeading,
            titleContentColor = AppTheme.colors.textNormal,
            containerColor = AppTheme.colors.backgroundCard,
            selectedYearContentColor = AppTheme.colors.textAccentWhite,
            selectedYearContainerColor = AppTheme.colors.backgroundAccentPrimary,
            dayContentColor = AppTheme.colors.textPrimary,
            navigationContentColor = AppTheme.colors.textNormal,
            yearContentColor = AppTheme.colors.textPrimary,
            currentYearContentColor = AppTheme.colors.textAccentPositive,
            weekdayContentColor = AppTheme.colors.textPrimary,
            dividerColor = AppTheme.colors.borderDefault,
            disabledSelectedDayContentColor = AppTheme.colors.textPrimary,
            disabledDayContentColor = AppTheme.colors.textAccentDisabled,
            disabledYearContentColor = AppTheme.colors.textAccentDisabled,
            disabledSelectedDayContainerColor = AppTheme.colors.textPrimary,
            disabledSelectedYearContentColor = AppTheme.colors.textPrimary,
            subheadContentColor = AppTheme.colors.textPrimary,
            dateTextFieldColors = TextFieldDefaults.colors(
                cursorColor = colorResource(id = R.color.login_trailing_icon),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            disabledSelectedYearContainerColor = AppTheme.colors.textPrimary,
            dayInSelectionRangeContainerColor = AppTheme.colors.textPrimary,
            dayInSelectionRangeContentColor = AppTheme.colors.textPrimary,
        )
    }

    /**
     * Selected and unselected time selector content both use textHeading, so only the container
     * color (subtle primary versus default background) shows which field is active.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun getTimePickerColors(
    ): TimePickerColors {
        // The period selector shows its selected label in backgroundSubtlePrimary on a
        // backgroundAccentPrimary container, with an accent border around it.
        return TimePickerColors(
            clockDialColor = AppTheme.colors.backgroundSubtlePrimary,
            selectorColor = AppTheme.colors.borderAccentPrimary,
            clockDialSelectedContentColor = AppTheme.colors.textAccentWhite,
            clockDialUnselectedContentColor = AppTheme.colors.textPrimary,
            timeSelectorUnselectedContentColor = AppTheme.colors.textHeading,
            timeSelectorSelectedContentColor = AppTheme.colors.textHeading,
            timeSelectorSelectedContainerColor = AppTheme.colors.backgroundSubtlePrimary,
            timeSelectorUnselectedContainerColor = AppTheme.colors.backgroundDefault,
            containerColor = AppTheme.colors.iconAccentWhite,
            periodSelectorSelectedContentColor = AppTheme.colors.backgroundSubtlePrimary,
            periodSelectorUnselectedContentColor = AppTheme.colors.textPrimary,
            periodSelectorBorderColor = AppTheme.colors.borderAccentPrimary,
            periodSelectorSelectedContainerColor = AppTheme.colors.backgroundAccentPrimary,
            periodSelectorUnselectedContainerColor = AppTheme.colors.backgroundDefault,
        )
    }
}
