/*
 * Shows a modal dialog in which the user picks a start and end date, with the values held as epoch
 * milliseconds, and hands the chosen pair back to the caller. A Material3 date range picker state
 * is seeded from the optional preselected dates and shared by the confirm button, the headline and
 * the calendar. The confirm button stays disabled until a start date exists. Confirming reports
 * the range and then calls the dismiss callback, so closing always goes through onDismiss. Two
 * previews render the dialog with no preselection on a light and on a dark background.
 */
package cz.calvalor.pef.smartpef.compose.components.inputs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme

import kotlin.Pair

/**
 * A date range picker shown in a dialog.
 *
 * @param title The title of the date picker.
 * @param preselectedStartDate The initial selected start date.
 * @param preselectedEndDate The initial selected end date.
 * @param onDateRangeSelected Callback to handle the selected date range
 * @param onDismiss Callback to handle the dismiss event
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangePickerModal(
    onDateRangeSelected: (Pair<Long?, Long?>) -> Unit,
    onDismiss: () -> Unit,
    title: String,
    preselectedStartDate: Long? = null,
    preselectedEndDate: Long? = null,
) {
    // The state is remembered across recompositions, so the preselected values only seed the first
    // composition; later changes to those parameters do not reset the user's selection.
    val dateRangePickerState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = preselectedStartDate,
        initialSelectedEndDateMillis = preselectedEndDate,
    )
    // Only the start date gates submission because a missing end date is tolerated on confirm. For
    // example, tapping a single day sets the start and leaves the end null, so the button enables
    // and confirm reports that day as both ends. derivedStateOf limits recomposition to when this
    // null check actually flips.
    val isSubmissionDisabled by remember { derivedStateOf { dateRangePickerState.selectedStartDateMillis == null } }
    // Both buttons end in onDismiss, so the caller must hide the dialog there; onDateRangeSelected
    // alone does not close it.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    // A missing end date falls back to the start date (single-day range)
                    onDateRangeSelected(dateRangePickerState.selectedStartDateMillis to (dateRangePickerState.selectedEndDateMillis ?: dateRangePickerState.selectedStartDateMillis))
                    onDismiss()
                },
                enabled = !isSubmissionDisabled
            ){
                // The label colour tracks the same flag as enabled, so the disabled look and the
                // disabled behaviour change together.
                Text(
                    text = stringResource(id = android.R.string.ok),
                    color = if (isSubmissionDisabled) AppTheme.colors.textNormalReverse else AppTheme.colors.backgroundAccentPrimary
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss){
                // Cancel only dismisses and never reports a range, even if dates were picked.
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        colors = DatePickerDefaults.colors(containerColor = AppTheme.colors.backgroundCard),
    ) {
        // Mode toggle is turned off, so the picker stays in calendar mode and the user cannot type
        // dates; the height is fixed rather than wrapping content.
        DateRangePicker(
            state = dateRangePickerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(horizontal = 0.dp, vertical = AppDimensions.d16),
            title = {
                    Text(modifier = Modifier
                        .padding(vertical = 0.dp, horizontal = AppDimensions.d24), text = title, color = AppTheme.colors.textHeading)
            },
            headline = {
                val start = dateRangePickerState.selectedStartDateMillis?.let {
                    // Each side of the headline shows its formatted date or falls back to a
                    // localized start or end label. For example, with only a start picked, the
                    // text reads the formatted start, then " - ", then the end label.
                    KotlinDateAndTimeUtils.formatDateShort(it)
                }?: stringResource(R.string.common_start)

                val end = dateRangePickerState.selectedEndDateMillis?.let {
                    // Reading the state here makes the headline recompose as soon as the end date
                    // is tapped.
                    KotlinDateAndTimeUtils.formatDateShort(it)
                } ?: stringResource(R.string.common_end)
                Text(modifier = Modifier
                    .padding(vertical = 0.dp, horizontal = AppDimensions.d24),
                    text = "${start} - ${end}", color = AppTheme.colors.textHeading)
            },
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = AppTheme.colors.backgroundCard,
                titleContentColor = AppTheme.colors.textPrimary,
                headlineContentColor = AppTheme.colors.textPrimary,
                todayContentColor = AppTheme.colors.backgroundAccentPrimary,
                todayDateBorderColor = AppTheme.colors.backgroundAccentPrimary,
                selectedDayContentColor = AppTheme.colors.linkWhite,
                selectedDayContainerColor = AppTheme.colors.backgroundAccentPrimary,
                dayInSelectionRangeContainerColor = AppTheme.colors.backgroundSubtlePrimary,
                dividerColor = AppTheme.colors.borderDefault,
                selectedYearContainerColor = AppTheme.colors.textHeading,
                dayContentColor = AppTheme.colors.textHeading,
                dayInSelectionRangeContentColor = AppTheme.colors.textPrimary,
                weekdayContentColor = AppTheme.colors.textHeading,
                subheadContentColor = AppTheme.colors.textHeading,
            )
        )
    }
}

/**
 * No dates are preselected, so this preview shows the OK button in its disabled colour.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    showSystemUi = true
)
@Composable
private fun DateRangePickerModalPreview(){
    // No-op callbacks mean tapping the buttons in the preview has no effect.
    DateRangePickerModal(
        onDateRangeSelected = {},
        onDismiss = {},
        title = "Select date range"
    )
}

/**
 * Differs from the light preview only in its background colour; the dialog colours come from
 * AppTheme either way.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFF000000,
    showSystemUi = true
)
@Composable
private fun DateRangePickerModalPreviewDark(){
    // Same call as the light preview, so any difference between the two comes from the background
    // colour alone.
    DateRangePickerModal(
        onDateRangeSelected = {},
        onDismiss = {},
        title = "Select date range"
    )
}
