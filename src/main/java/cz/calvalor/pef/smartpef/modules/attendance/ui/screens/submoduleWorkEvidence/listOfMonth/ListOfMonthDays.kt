/*
 * Shows one employment contract's attendance for a chosen month and lets the user submit it.
 * ListOfMonthDays reads a single state object from ListOfMonthDaysViewModel and picks what to show
 * from its flags: a placeholder while loading, an error view with retry, or the list of days.
 * Every user action (month picking, submit confirmation, snackbar dismissal) goes back to the
 * model through its setters, and the new state then recomposes the screen. ListOfMonthDaysContent
 * draws the loaded month as a lazy list of day items.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.MonthYearPickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.components.ActionButtonPickMonthAndYear

import java.time.Month
import java.time.Year
import java.time.YearMonth

/**
 * The screen scaffold. The contract comes from the caller and the model comes from Hilt. Selecting
 * the month, showing dialogs and submitting all go through model setters, so the screen itself
 * holds only the snackbar host state and the picker's draft value.
 */
@Composable
fun ListOfMonthDays(
    navigation: IAttendanceNavigationRouter,
    selectedEmploymentContract: MappedEmploymentContract,
    model: ListOfMonthDaysViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new state, so the code below reads
    // uiState.value each time instead of keeping copies.
    val uiState = model.state.collectAsState()
    val screenTitle = stringResource(id = R.string.attendance_monthly_attendance)
    // Read once per composition. The final else branch uses it with !!, so that branch relies on
    // the loading and error checks before it.
    val daysOfMonthDto = uiState.value.daysOfMonthDto

    // Keyed on the contract id and on the selected month and year, so a change to any of them
    // reruns this effect and passes the same contract to the model again.
    LaunchedEffect(
        selectedEmploymentContract.idOfContract,
        uiState.value.selectedMonth,
        uiState.value.selectedYear,
    ) {
        model.setSelectedContract(selectedEmploymentContract)
    }

    // create the snackbar host and its state
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed only on the flag, so the effect restarts when isSnackbarShown flips and does nothing
    // when it turns false.
    LaunchedEffect(uiState.value.isSnackbarShown) {
        if (uiState.value.isSnackbarShown) {

            // showSnackbar suspends until the snackbar goes away. The message here is empty; the
            // text for the host is resolved from snackbarMessageRes in the snackbarHost slot
            // below.
            val result = snackbarHostState.showSnackbar(
                message = ""
            )

            // Only a Dismissed result clears the flag in the model; any other result leaves it
            // set.
            when (result) {
                SnackbarResult.Dismissed -> {
                    model.setIsSnackbarShown(false)
                }
                else -> {}
            }
        }
    }


    // The bottom bar and the month action appear only when there is no error and data is loaded.
    // For the snackbar text, a snackbarMessageRes of 0 is taken as unset and falls back to the
    // generic submit-error string. The icon and its coloring follow isError.
    BackArrowScreen(
        title = screenTitle,
        drawFullScreenContent = true,
        showBackArrow = true,
        onBackClick = {
            navigation.navigateBack()
        },
        bottomBar = {
            if (!uiState.value.isError && uiState.value.daysOfMonthDto != null) {
                // When isSubmitted is false, the button shows the submit label and is enabled.
                // When it is true (or the DTO is null), it shows the already-submitted label and
                // is disabled. Clicking only opens the confirmation dialog.
                ButtonBottomBar(
                    onClick = {
                        model.setIsDialogShown(true)
                    },
                    buttonText = stringResource(id = if (uiState.value.daysOfMonthDto?.isSubmitted == false) R.string.attendance_days_submit_button else R.string.attendance_already_submitted),
                    buttonEnabled = uiState.value.daysOfMonthDto != null && uiState.value.daysOfMonthDto?.isSubmitted == false,
                    backgroundColor = AppTheme.colors.backgroundDefault
                )
            }
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackbarHostState,
                message = stringResource(id = if (uiState.value.snackbarMessageRes != 0) uiState.value.snackbarMessageRes else R.string.attendance_submit_error_snackbar),
                icon = if (uiState.value.isError) R.drawable.ic_error_filled else R.drawable.ic_check,
                toggleIconColor = !uiState.value.isError,
            )
        },
        actions = {
            if (!uiState.value.isError && uiState.value.daysOfMonthDto != null) {
                // The month label is looked up from the resource id stored on selectedMonth, and
                // the year is shown as stored text. Tapping only opens the picker.
                ActionButtonPickMonthAndYear(
                    selectedMonth = stringResource(id = uiState.value.selectedMonth.label),
                    selectedYear = uiState.value.selectedYear,
                ) {
                    model.setShowMonthPicker(true)
                }
            }
        },
        content = {
            // Month Picker Dialog
            if (uiState.value.showMonthPicker) {
                val selectedMonth =  uiState.value.selectedMonth
                val selectedYear =  uiState.value.selectedYear

                // A draft value is kept local to the dialog, so scrolling in the picker does not
                // touch the model until OK. It is remembered per selected month and year, so it
                // resets when those change. A year text that is not a number, such as "abc", fails
                // toIntOrNull and falls back to Year.now().
                var monthState = remember(selectedMonth, selectedYear) { mutableStateOf(YearMonth.of(uiState.value.selectedYear.toIntOrNull() ?: Year.now().value, uiState.value.selectedMonth.monthOfYear.toInt())) }


                // The picker writes only to monthState. Dismiss and Cancel just close the picker.
                // The OK handler is built by ConfirmMonthPicker from the state, the model and the
                // draft value.
                MonthYearPickerDialog(
                    title = stringResource(R.string.attendance_select_date),
                    selectedYearMonth = monthState.value,
                    onYearMonthSelected = { month ->
                        monthState.value = month
                    },
                    onDismissRequest = {
                        model.setShowMonthPicker(false)
                    },
                    DialogButtonConfig(
                        text = stringResource(id = R.string.common_ok),
                        onClick = ConfirmMonthPicker(uiState, model, monthState)
                    ),
                    DialogButtonConfig(
                        text = stringResource(id = R.string.common_cancel),
                        onClick = {
                            model.setShowMonthPicker(false)
                        }
                    )
                )
            }

            // Stav při načítání dat.
            if (uiState.value.isLoading && daysOfMonthDto == null) {
                // Shown only when nothing is loaded yet. A reload with existing data skips this
                // branch and keeps drawing the previous list.
                LoadingPlaceholder()
            }
            // Stav, kdy došlo k chybě při načítání dat.
            else if (uiState.value.isError) {
                // Retry reloads the month and year chosen in the picker, for the same
                // contract.
                ErrorPlaceholder(
                    message = stringResource(id = R.string.no_connection_message),
                    buttonOnclick = {
                        model.forceReload()
                    }
                )
            }
            else {
                // Dialog pro potvrzení odeslání dnů.
                if (uiState.value.isDialogShown) {
                    // "{MM/YY}" is replaced with the month number, a slash and the year text from
                    // index 2 on. A four-character year therefore keeps its last two characters.
                    // substring(2) throws on a year text shorter than two characters.
                    AlertDialog(
                        title = stringResource(id = R.string.attendance_days_submit_title),
                        message = stringResource(id = R.string.attendance_days_submit_text)
                            .replace("{MM/YY}", "${uiState.value.selectedMonth.monthOfYear}/${uiState.value.selectedYear.substring(2)}"),
                        type = AlertDialogType.SAVE,
                        onDismissRequest = {
                            model.setIsDialogShown(false)
                        },
                        primaryButton = DialogButtonConfig(
                            text = stringResource(id = R.string.attendance_days_submit_dialog_button),
                            onClick = {
                                model.submitMonthlyAttendance(onSuccess = {})
                                model.setIsDialogShown(false)
                            }
                        ),
                        secondaryButton = DialogButtonConfig(
                            text = stringResource(id = R.string.common_cancel),
                            onClick = {
                                // Zavřu dialog.
                                model.setIsDialogShown(false)
                            }
                        )
                    )
                }

                // Zobrazuje obsah stránky.
                ListOfMonthDaysContent(
                    router = navigation,
                    month = daysOfMonthDto!!,
                    contract = selectedEmploymentContract
                )
            }
        }
    )
}

/**
 * Renders an already loaded month. It converts the month with toMappedWeek and lays out the
 * resulting days in a padded, full-size lazy column.
 */
@Composable
private fun ListOfMonthDaysContent(
    router: IAttendanceNavigationRouter,
    month: MappedDaysOfMonth,
    contract: MappedEmploymentContract
) {
    // Zobrazuje se seznam dní, které reprezentují jednotlivé dny v měsíci.
    val days = month.toMappedWeek()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = AppDimensions.d16,
            vertical = AppDimensions.d12
        )
    ) {
        // Each day item gets the router, the contract and the whole month along with its own day,
        // so the row can navigate in the context of that contract and month.
        items(days) { day ->
            ListOfMonthDaysItem(router, day, contract, month)
        }
    }
}
