/*
 * Builds the screen for creating a vacation request. NewVacation collects the view model's state
 * and shows one of three things: a loading placeholder, an error placeholder with a retry button,
 * or the form. It also wires a bottom send button, a confirmation dialog and an error snackbar to
 * view model calls. NewVacationContent lays out the form as a date range section with its picker
 * dialog, an info dialog, a contracts section and a half-day section, and each one forwards user
 * actions to view model setters. The only state held locally is whether the date picker is open;
 * every other value comes from the view model state and is read again on each recomposition.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.vacation.MappedContractError
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components.ContractsSection
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components.PickDateSection
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.newVacation.components.SelectHalfDays
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.DateRangePickerDialog
import cz.calvalor.pef.smartpef.R

@Composable
fun NewVacation(
    navigation: IAttendanceNavigationRouter,
    viewModel: NewVacationViewModel = hiltViewModel()
) {
    // collectAsState returns a State, and every use below reads value directly, so each
    // recomposition works with the latest emission rather than a copy taken once.
    val newVacationUiState = viewModel.state.collectAsState()
    // remember keeps one host across recompositions; a new instance each time would lose a
    // snackbar already being shown by the effect below.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on isErrorSnackbarShown, so the effect only restarts when that flag changes. The view model
    // must reset the flag to false before a later true can show the snackbar again.
    LaunchedEffect(newVacationUiState.value.isErrorSnackbarShown) {
        if (newVacationUiState.value.isErrorSnackbarShown) {
            // showSnackbar suspends until the snackbar goes away. Only a Dismissed result resets
            // both flags, which also switches the message back to the fields error text. An action
            // result resets nothing, so isErrorSnackbarShown stays true.
            when (snackbarHostState.showSnackbar("")) {
                SnackbarResult.Dismissed -> {
                    viewModel.setIsSnackbarShown(false)
                    viewModel.setIsSendVacationError(false)
                }

                else -> {}
            }
        }
    }
    // In the bottom bar condition, && binds tighter than ||, so the bar shows when the screen is
    // neither in error nor loading, or whenever any vacation days exist. For example, with isError
    // true and one vacation day, the bar still shows. With days present and isLoading true, the
    // bar shows but the button is disabled.
    BackArrowScreen(
        title = stringResource(id = R.string.attendance_vacations_create_screen_title),
        drawFullScreenContent = true,
        onBackClick = {
            navigation.navigateBack()
        },
        bottomBar = {
            if (
                !newVacationUiState.value.isError &&
                !newVacationUiState.value.isLoading ||
                newVacationUiState.value.vacationDays.isNotEmpty()
            )
                ButtonBottomBar(
                    onClick = {
                        viewModel.validateRequest()
                    },
                    buttonText = stringResource(id = R.string.common_send),
                    buttonEnabled = !newVacationUiState.value.isLoading,
                    backgroundColor = AppTheme.colors.backgroundDefault
                )
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackbarHostState,
                message = stringResource(
                    if (newVacationUiState.value.isSendVacationError)
                        R.string.attendance_vacation_create_remote_error_snackbar
                    else
                        R.string.attendance_vacation_create_fields_error_snackbar
                ),
                icon = R.drawable.ic_error_filled,
                action = {
                    Text(text = stringResource(R.string.common_cancel))
                },
                null,
                paddingValues = PaddingValues(
                    horizontal = AppDimensions.d16,
                    vertical = AppDimensions.d0
                )
            )
        },
    ) {
        // The string is resolved here because stringResource only works during composition, while
        // the create button's onClick runs later as an event.
        val snackbarText = stringResource(R.string.attendance_vacation_list_snackbar_new_vaca_success)

        // The dialog is emitted before the when block, so it sits over whichever branch is chosen.
        // Dismissing it and pressing the secondary button both only hide it. The primary button
        // passes navigateBack as the success callback, so the screen closes only after
        // createVacation reports success.
        if (newVacationUiState.value.isConfirmationDialogShown) {
            AlertDialog(
                title = stringResource(id = R.string.attendance_vacation_modal_title),
                message = stringResource(id = R.string.attendance_vacation_create_dialog_text),
                type = AlertDialogType.SAVE,
                onDismissRequest = {
                    viewModel.setIsDialogShown(false)
                },
                primaryButton = DialogButtonConfig(
                    text = stringResource(R.string.common_create),
                    onClick = {
                        viewModel.createVacation(onSuccess = {
                            navigation.navigateBack()
                        }, snackbarText = snackbarText)
                    }
                ),
                secondaryButton = DialogButtonConfig(
                    text = stringResource(id = R.string.timetable_dialog_dismiss),
                    onClick = {
                        viewModel.setIsDialogShown(false)
                    }
                )
            )
        }
        when {
            // Loading is checked first, so a loading state replaces the whole form even when
            // vacation days are already known.
            newVacationUiState.value.isLoading -> {
                LoadingPlaceholder()
            }

            // The error placeholder appears only when no vacation days are loaded. An error with
            // days present falls through to the form. Retry reloads both the contracts and the
            // working days.
            newVacationUiState.value.isError && newVacationUiState.value.vacationDays.isEmpty() -> {
                ErrorPlaceholder(
                    buttonOnclick = {
                        viewModel.fetchEmploymentContracts()
                        viewModel.getWorkingDays()
                    },
                    message = stringResource(R.string.no_connection_message)
                )
            }

            else -> {
                // The form gets the view model itself for callbacks, plus each state field
                // unpacked, so it never reads the state flow directly.
                NewVacationContent(
                    model = viewModel,
                    employmentContracts = newVacationUiState.value.employmentContracts,
                    selectedEmploymentContractIds = newVacationUiState.value.selectedEmploymentContractsIds,
                    vacationStartTimestamp = newVacationUiState.value.vacationStartTimestamp,
                    vacationEndTimestamp = newVacationUiState.value.vacationEndTimestamp,
                    vacationDays = newVacationUiState.value.vacationDays,
                    selectedHalfDaysOfVacation = newVacationUiState.value.selectedHalfDaysOfVacation,
                    isEmploymentContractError = newVacationUiState.value.isEmploymentContractError,
                    isVacationDaysError = newVacationUiState.value.isVacationDaysError,
                    areVacationDaysForContractsLoading = newVacationUiState.value.isLoadingVacationDays,
                    showEmploymentContracts = newVacationUiState.value.showEmploymentContracts,
                    showVacationHalfDays = newVacationUiState.value.showVacationHalfDays,
                    contractErrors = newVacationUiState.value.invalidVacationDaysMap,
                    infoModalText = newVacationUiState.value.infoModalText,
                    showInfoDialog = newVacationUiState.value.showInfoDialog
                )
            }
        }
    }
}

/**
 * Renders the form from the values passed in and routes every change back through the given view
 * model. It owns only the date picker's visibility.
 */
@Composable
private fun NewVacationContent(
    model: NewVacationViewModel,
    employmentContracts: List<MappedEmploymentContract>,
    selectedEmploymentContractIds: List<Int>,
    vacationStartTimestamp: Long?,
    vacationEndTimestamp: Long?,
    vacationDays: List<String>,
    selectedHalfDaysOfVacation: List<String>,
    isEmploymentContractError: Boolean,
    isVacationDaysError: Boolean,
    areVacationDaysForContractsLoading: Boolean,
    showEmploymentContracts: Boolean,
    showVacationHalfDays: Boolean,
    contractErrors: Map<String, MappedContractError>,
    infoModalText: String?,
    showInfoDialog: Boolean
) {
    // The plain remember is not saved across configuration changes, so an open picker closes when
    // the activity is recreated.
    var showDatePicker by remember {
        mutableStateOf(false)
    }

    // All sections sit in a single item, so the list scrolls them as one block.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            vertical = AppDimensions.d12,
            horizontal = AppDimensions.d16
        ),
    ) {
        item {
            PickDateSection(
                vacationStartTimestamp = vacationStartTimestamp,
                isVacationDaysError = isVacationDaysError,
                setShowDatePicker = { isShown ->
                    showDatePicker = isShown
                },
                setVacationDaysError = { isError ->
                    model.setVacationDaysError(isError)
                },
                vacationEndTimestamp = vacationEndTimestamp
            )

            if (showDatePicker) {
                // onDateRangeSelected always stores the new range but reloads working days only
                // when either end differs from the current timestamps. For example, picking the
                // same start and end again causes no reload. The OK and Cancel buttons below only
                // close the dialog and apply no range themselves.
                DateRangePickerDialog(
                    preselectedStartDate = vacationStartTimestamp,
                    preselectedEndDate = vacationEndTimestamp,
                    onDateRangeSelected = { dateRange ->
                        val isStartTimeChanged = dateRange.first != vacationStartTimestamp
                        val isEndTimeChanged = dateRange.second != vacationEndTimestamp

                        model.setVacationDuration(
                            startTimestamp = dateRange.first,
                            endTimestamp = dateRange.second
                        )

                        if (isStartTimeChanged || isEndTimeChanged) {
                            model.getWorkingDays()
                        }

                    },
                    onDismissRequest = {
                        showDatePicker = false
                    },
                    primaryButton = DialogButtonConfig(
                        text = stringResource(id = android.R.string.ok),
                        onClick = {
                            showDatePicker = false
                        }
                    ),
                    secondaryButton = DialogButtonConfig(
                        text = stringResource(id = android.R.string.cancel),
                        onClick = {
                            showDatePicker = false
                        }
                    )

                )
            }

            if (showInfoDialog) {
                // Both values are declared without initializers. Kotlin accepts them because every
                // branch of the when below, including else, assigns each one exactly once.
                val title: String
                val text: String

                // Branch order decides the text. A chosen start date with no vacation days wins
                // over a custom text. A non-empty custom text becomes the title with an empty
                // message. Otherwise the generic info text is used. For example, with a start set,
                // no days and a custom text present, the no-days title still shows.
                when {
                    vacationDays.isEmpty() && vacationStartTimestamp != null -> {
                        title = stringResource(R.string.attendance_vacation_create_info_dialog_title_no_days)
                        text = stringResource(R.string.attendance_vacation_create_info_dialog_text_no_days)
                    }
                    !infoModalText.isNullOrEmpty() -> {
                        title = infoModalText
                        text = ""
                    }
                    else -> {
                        title = stringResource(R.string.attendance_vacation_create_info_dialog_title)
                        text = stringResource(R.string.attendance_vacation_create_info_dialog_text)
                    }
                }

                // Dismissing the dialog and pressing OK both clear the flag and the custom text,
                // so the next time the dialog opens it does not reuse stale text.
                AlertDialog(
                    title = title,
                    message = text,
                    type = AlertDialogType.CONFIRMATION,
                    onDismissRequest = {
                        model.setShowInfoDialog(false)
                        model.setInfoModalText(null)
                    },
                    primaryButton = DialogButtonConfig(
                        text = stringResource(id = R.string.common_ok),
                        onClick = {
                            model.setShowInfoDialog(false)
                            model.setInfoModalText(null)
                        }
                    )
                )
            }

            Spacer(modifier = Modifier.height(AppDimensions.d12))
            // Contract selection is forwarded by index. The section is told whether vacationDays
            // is empty rather than given the list itself.
            ContractsSection(
                employmentContracts = employmentContracts,
                selectedEmploymentContractIds = selectedEmploymentContractIds,
                isEmploymentContractError = isEmploymentContractError,
                onContractSelected = { index ->
                    model.selectEmploymentContract(index)
                },
                isVacationDaysEmpty = vacationDays.isEmpty(),
                showEmploymentContracts = showEmploymentContracts,
                setShowEmploymentContracts = { isVisible ->
                    model.setShowEmploymentContracts(isVisible)
                },
                setShowInfoDialog = { isVisible ->
                    model.setShowInfoDialog(isVisible)
                },
                areVacationDaysForContractsLoading = areVacationDaysForContractsLoading,
                contractError = contractErrors,
                setInfoDialogText = { text ->
                    model.setInfoModalText(text)
                }
            )

            Spacer(modifier = Modifier.height(AppDimensions.d12))
            // The checkbox change and the half-day selection both call the same
            // selectHalfDayOfVacation, so either control toggles the same entry.
            SelectHalfDays(
                showHalfDays = showVacationHalfDays,
                setShowVacationHalfDays = { isVisible ->
                    model.setShowVacationHalfDays(isVisible)
                },
                vacationDays = vacationDays,
                selectedHalfDaysOfVacation = selectedHalfDaysOfVacation,
                onCheckedChange = {
                    model.selectHalfDayOfVacation(it)
                },
                onSelectHalfDayOfVacation = {
                    model.selectHalfDayOfVacation(it)
                },
                setShowInfoDialog = { isVisible ->
                    model.setShowInfoDialog(isVisible)
                },
                areVacationDaysForContractsLoading = areVacationDaysForContractsLoading
            )
        }
    }
}
