/*
 * Renders the detail screen for one day of attendance under a given employment contract, driven by
 * the state of DayDetailViewModel. DayDetail collects that state, starts the first load and wires
 * lifecycle hooks that push the contract into the month-list view model and refresh a snackbar
 * flag. It then chooses between a loader, an error placeholder with retry, and DayDetailContent.
 * DayDetailContent draws a scrollable strip of day chips that switch the selected day through the
 * view model, an interruption card, and either the day's records or an empty placeholder. Both the
 * bottom edit button and the placeholder button open the new-attendance screen for the selected
 * day, and both are held back once the day is submitted.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.faq.compose.components.PlaceHolderScreen
import cz.calvalor.pef.smartpef.modules.attendance.data.local.MonthsEnum
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedCodeListWrapper
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.AttendanceDashboardViewModel
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.DayOfMonthChip
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.DayRecordsSection
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.InterruptionInfoCard
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components.SelectedDayInfo
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.ListOfMonthDaysViewModel
import cz.calvalor.pef.smartpef.modules.attendance.utils.ObserveLifecycleEvents

/**
 * Screen entry point; date is the dash-separated day string used both for the month title and for
 * loading, and the two shared view models are passed on to snackbar and delete handling.
 */
@Composable
fun DayDetail(
    navigation: IAttendanceNavigationRouter,
    model: DayDetailViewModel = hiltViewModel(),
    date: String,
    selectedContract: MappedEmploymentContract,
    listOfDaysInMonth: MappedDaysOfMonth,
    sharedViewModelDashboard: AttendanceDashboardViewModel,
    sharedViewModelMonths: ListOfMonthDaysViewModel
) {
    // Every lambda below reads state.value when it runs rather than capturing a snapshot, so
    // clicks and effects always see the latest emitted state.
    val state = model.state.collectAsState()

    // Keyed on the whole state, so this effect restarts on every emission; the condition limits
    // loadData to the case with no records and hasDataBeenLoaded still false, so a finished load
    // is not repeated.
    LaunchedEffect(state.value) {
        if (state.value.mappedAttendanceRecords.isEmpty() && !state.value.hasDataBeenLoaded) {
            model.loadData(date, selectedContract, listOfDaysInMonth)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val scaffoldState = remember { SnackbarHostState() }

    // repeatOnLifecycle reruns the block each time the lifecycle reaches RESUMED, so coming back
    // to this screen pushes the contract into the month-list view model again.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            sharedViewModelMonths.setSelectedContract(selectedContract)
        }
    }

    // On resume the view model re-reads the snackbar flag through getShowSnackbarFromDatastore
    // with both shared view models; on pause the flag is reset to false.
    ObserveLifecycleEvents(
        lifecycleOwner,
        onResume = {
            model.getShowSnackbarFromDatastore(
                sharedViewModelDashboard,
                sharedViewModelMonths
            )
        },
        onPause = { model.setShowSnackBar(false) }
    )

    // Restarts whenever showSnackbar flips; showSnackbar suspends until the bar is gone. The
    // message passed here is empty because AttendanceCustomSnackBarHost receives snackbarText
    // directly. Dismissed clears the flag so a later true shows the bar again, while
    // ActionPerformed leaves it untouched.
    LaunchedEffect(state.value.showSnackbar) {
        if (state.value.showSnackbar) {
            val snackbarResult = scaffoldState.showSnackbar(
                message = ""
            )
            when (snackbarResult) {
                SnackbarResult.Dismissed -> {
                    model.setShowSnackBar(false)
                }
                SnackbarResult.ActionPerformed -> {}
            }
        }
    }

    // The edit button appears only when the state is initialized, not in error, not loading and
    // daysOfMonthDto is present, and the day has content. For academic contracts content means
    // records or a note; for others a non-academic start time also counts. Example: a non-academic
    // day with an empty start time, no records and a null note shows no button.
    BackArrowScreen(
        title = stringResource(MonthsEnum.getMonthFromDateWithDashes(date).label),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        bottomBar = {
            val shouldDisplay =
                if (state.value.isInitialized && !state.value.isError)
                    if (selectedContract.isAcademicWorker)
                    // jeśli employment je s rozvrhy tak check aby note nebyla prázdná
                        state.value.mappedAttendanceRecords.isNotEmpty() || !state.value.note.isNullOrEmpty()
                    else
                        if (state.value.mappedNonAcademicWork?.startTime.isNullOrEmpty() && state.value.mappedAttendanceRecords.isEmpty())
                            !state.value.note.isNullOrEmpty()
                        else true
                else false

            if (!state.value.isLoading && !state.value.isError && shouldDisplay && state.value.daysOfMonthDto != null) {
                // The button stays visible for submitted days but is enabled only while
                // isSubmitted is false; the !! is covered by the daysOfMonthDto null check just
                // above.
                val isDayAcceptedByAdmin = !state.value.daysOfMonthDto!!.isSubmitted
                val text = stringResource(id = R.string.attendance_edit_day_button)

                ButtonBottomBar(
                    onClick = {
                        navigation.navigateToNewAttendanceScreen(selectedContract, state.value.selectedDayWithDashes!!)
                    },
                    buttonText = text,
                    buttonEnabled = isDayAcceptedByAdmin,
                    backgroundColor = AppTheme.colors.backgroundDefault
                )
            }
        },
        snackbarHost = {
            if (!state.value.isLoading) {
                // The snackbar host uses the check icon and the view model's snackbarText, and is
                // left out entirely while loading.
                AttendanceCustomSnackBarHost(
                    hostState = scaffoldState,
                    message = state.value.snackbarText,
                    icon = R.drawable.ic_check,
                    {},
                    null,
                    true
                )
            }
        },
        floatingActionButton = {},
        content = {
            if (state.value.isDeleteDialogShown) {
                // stringResource can only be read during composition, so the snackbar text is
                // resolved here rather than inside the delete action that receives it.
                var snackbarText = stringResource(id = R.string.attendance_delete_snackbar)

                // Confirming deletes the day's records; the view model closes the dialog.
                AlertDialog(
                    title = stringResource(id = R.string.atttendance_delete_activity_title),
                    message = stringResource(id = R.string.attendance_delete_activity_body),
                    type = AlertDialogType.DELETE,
                    onDismissRequest = {
                        model.toggleDeleteDialog()
                    },
                    primaryButton = DialogButtonConfig(
                        text = stringResource(R.string.common_delete),
                        onClick = RemoveDayRecordsAction(
                            selectedContract, model, listOfDaysInMonth,
                            sharedViewModelDashboard, sharedViewModelMonths, snackbarText
                        )
                    ),
                    secondaryButton = DialogButtonConfig(
                        text = stringResource(id = R.string.attendance_keep_text_button),
                        onClick = {
                            model.toggleDeleteDialog()
                        }
                    )
                )
            }

            if (!state.value.isInitialized) {
                // Until the first load initializes the state, only a loader is shown and neither
                // the error placeholder nor the chip strip appears.
                LoadingPlaceholder()
            } else if (state.value.isError || state.value.codeList == null) {
                // A missing codeList is treated like an error; retry calls loadData with the same
                // arguments as the initial load.
                ErrorPlaceholder(
                    message = stringResource(id = R.string.no_connection_message),
                    buttonOnclick = {
                        model.loadData(
                            dateWithDashes = date,
                            selectedContract = selectedContract,
                            listOfDaysInMonth = listOfDaysInMonth,
                        )
                    }
                )
            } else {
                // codeList is null-checked above, but listOfDaysInMonth, selectedDayOfMonthNumber
                // and selectedDayWithDashes are not, so the screen expects them set whenever
                // isInitialized is true and isError false. isLoading is passed separately so a day
                // switch keeps the chips on screen.
                DayDetailContent(
                    router = navigation,
                    workRecords = state.value.mappedAttendanceRecords,
                    nonAcademicWork = state.value.mappedNonAcademicWork,
                    note = state.value.note,
                    listOfDaysInMonth = state.value.listOfDaysInMonth!!,
                    selectedDay = state.value.selectedDayOfMonthNumber!!,
                    state = state.value,
                    codeList = state.value.codeList!!,
                    contract = selectedContract,
                    isLoading = state.value.isLoading
                )
            }
        }
    )
}

/**
 * viewModel is not passed by DayDetail, so it comes from the default viewModel() lookup; chip
 * clicks and DayRecordsSection act through it.
 */
@Composable
private fun DayDetailContent(
    router: IAttendanceNavigationRouter,
    workRecords: List<MappedWorkRecordItem>,
    nonAcademicWork: MappedNonAcademicWork?,
    note: String? = null,
    listOfDaysInMonth: MappedDaysOfMonth,
    selectedDay: Int,
    viewModel: DayDetailViewModel = viewModel(),
    state: DayDetailUiState,
    codeList: MappedCodeListWrapper,
    contract: MappedEmploymentContract,
    isLoading: Boolean
) {
    // Freshly loaded days take precedence over the ones passed from the month list
    val actualListOfDaysInMonth = state.daysOfMonthDto ?: listOfDaysInMonth

    // Matches by numeric day; with no match selectedDayData is null, both interruption flags are
    // false and SelectedDayInfo receives null.
    val selectedDayData = actualListOfDaysInMonth.daysOfMonth.find { it.dayOfMonth.toInt() == selectedDay }

    // The card is triggered by entries coloured "cervena", or by uncoloured entries whose text
    // contains one of the two vacation status phrases; any other entry is ignored.
    val hasRedInterruption = selectedDayData?.vacationTexts?.any { it.barva == "cervena" } == true
    val hasVacation = selectedDayData?.vacationTexts?.any {
        it.barva == null && (it.text.contains("Dovolenka schválena") || it.text.contains("Dovolenka podána"))
    } == true
    val shouldShowInterruptionCard = hasRedInterruption || hasVacation

    // Same predicate as the two flags above, so the list is non-empty whenever
    // shouldShowInterruptionCard is true and a missing day yields an empty list.
    val filteredVacationTexts = selectedDayData?.vacationTexts?.filter {
        it.barva == "cervena" ||
                (it.barva == null && (it.text.contains("Dovolenka schválena") || it.text.contains("Dovolenka podána")))
    } ?: emptyList()

    val listState = rememberLazyListState()
    // Example: a selected day at index 10 scrolls to index 7; index 1 clamps to 0; a missing day
    // gives -1, and the effect below skips scrolling.
    val selectedIndex = actualListOfDaysInMonth.daysOfMonth.indexOfFirst { it.dayOfMonth.toInt() == selectedDay }
    // Keep a few preceding days visible to the left of the selected one
    val scrollToIndex = maxOf(selectedIndex - 3, 0)
    // Remembered across recompositions so the initial scroll happens once for this composition.
    val hasScrolled = remember { mutableStateOf(false) }

    // Keyed on Unit, the effect runs once and keeps the selectedIndex from the first composition,
    // so choosing another chip later does not scroll the row automatically.
    LaunchedEffect(Unit) {
        if (selectedIndex != -1 && !hasScrolled.value) {
            listState.scrollToItem(scrollToIndex)
            hasScrolled.value = true
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppDimensions.d12),
            state = listState,
            contentPadding = PaddingValues(horizontal = AppDimensions.d20),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d12)
        ) {
            // Chips are disabled during loading so a second day cannot be requested while one load
            // is running; a click only calls setSelectedDay.
            items(actualListOfDaysInMonth.daysOfMonth) { dayOfMonthItem ->
                DayOfMonthChip(
                    item = dayOfMonthItem,
                    isSelected = dayOfMonthItem.dayOfMonth.toInt() == selectedDay,
                    isEnabled = !isLoading,
                    onClick = { viewModel.setSelectedDay(dayOfMonthItem) }
                )
            }
        }

        // Only the area under the chip strip is swapped for the loader, so the strip stays
        // scrollable while a day loads.
        if (isLoading) {
            LoadingPlaceholder()
        } else {
            // Same content rule as the bottom bar's visibility check in DayDetail, so the edit
            // button and the records list appear together.
            val hasContent =
                if (contract.isAcademicWorker)
                    workRecords.isNotEmpty() || !note.isNullOrEmpty()
                else
                    if (nonAcademicWork?.startTime.isNullOrEmpty() && workRecords.isEmpty())
                        !note.isNullOrEmpty()
                    else true

            if (hasContent) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = AppDimensions.d16)
                ) {
                    // Each section is a single lazy item; this item is always emitted and is just
                    // empty when the card is hidden.
                    item {
                        if (shouldShowInterruptionCard) {
                            InterruptionInfoCard(filteredVacationTexts)
                        }
                    }
                    item {
                        SelectedDayInfo(selectedDayData = selectedDayData)
                    }
                    item {
                        DayRecordsSection(
                            selectedContract = contract,
                            workRecords = workRecords,
                            nonAcademicWork = nonAcademicWork,
                            note = note,
                            uiState = state,
                            viewModel = viewModel,
                            codeList = codeList
                        )
                    }
                }
            } else {
                // True only when the DTO exists and is submitted; a null DTO leaves the
                // placeholder button active.
                val isSubmitted = state.daysOfMonthDto?.isSubmitted == true

                Column(modifier = Modifier.fillMaxSize()) {
                    // On an empty day the interruption card still shows above the placeholder,
                    // padded to line up with the list layout.
                    if (shouldShowInterruptionCard && filteredVacationTexts.isNotEmpty()) {
                        Column(
                            modifier = Modifier.padding(
                                horizontal = AppDimensions.d16,
                                vertical = AppDimensions.d6
                            )
                        ) {
                            InterruptionInfoCard(filteredVacationTexts)
                        }
                    }

                    val placeholderTitle = stringResource(id = R.string.attendance_work_placeholder_title)
                    val buttonText = stringResource(id = R.string.attendance_edit_day_button)

                    PlaceHolderScreen(
                        image = R.drawable.placeholder_empty_list,
                        title = placeholderTitle,
                        buttonOnClick = if (isSubmitted) null else {
                            {
                                // For a submitted day buttonOnClick is null; otherwise this opens
                                // the new-attendance screen and relies on selectedDayWithDashes
                                // being set.
                                router.navigateToNewAttendanceScreen(contract, state.selectedDayWithDashes!!)
                            }
                        },
                        buttonText = buttonText,
                        buttonIcon = null
                    )
                }
            }
        }
    }
}
