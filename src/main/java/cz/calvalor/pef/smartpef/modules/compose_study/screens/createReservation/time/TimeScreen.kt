/*
 * Shows the time-slot step of creating a reservation. TimeScreen gets a CreateReservationViewModel
 * scoped to the create-reservation graph entry and collects its state, dates and selected time as
 * Compose state. It shows a week row for changing the date, then a loading view, an error view, or
 * TimeScreenContent. TimeScreenContent shows the opening hours or a closed notice, then either a
 * placeholder for Closed, TooLate, Full and Issue, or a scrollable list of radio-button time
 * slots. A date tap goes to onDateClick and a slot tap goes to onTimeClick. Next stays disabled
 * until a time is chosen.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.AlertText
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.RadioButtonBar
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.WeekRow
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.StudyBottomNextRow
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.ReservationUIState
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content.ClosedPlaceholder
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content.FullPlaceholder
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content.IssuePlaceholder
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.time.content.TooLatePlaceholder

import java.time.format.DateTimeFormatter

import kotlin.text.padStart

@Composable
fun TimeScreen(
    navigation: IStudyNavigationRouter
) {

    // remember looks up the graph entry once, not on every recomposition, so the view model store
    // owner below stays the same object.
    val navEntry = remember {
        navigation.getCreateReservationGraphEntry()
    }

    // With the graph entry as viewModelStoreOwner, the model lives as long as that graph entry and
    // is the same instance for every screen that passes this entry.
    val model: CreateReservationViewModel = hiltViewModel(viewModelStoreOwner = navEntry)

    // Reading .value of these collected states during composition subscribes this composable, so a
    // new emission recomposes it.
    val uiState = model.state.collectAsState()
    val chosenTimeSlot = model.selectedTime.collectAsState()
    val selectedDate = model.selectedDate.collectAsState()
    // The state is held here, above WeekRow, so the week list keeps its scroll position when the
    // content below recomposes.
    val weekListState = rememberLazyListState()

    // The flag controls the cancel dialog. It starts false and is set to true only by the top bar
    // back arrow.
    val openCloseDialog = remember {
        mutableStateOf(false)
    }

    // Dismissing the dialog or pressing the primary button only hides it. Only the secondary
    // button leaves for the study main screen.
    if (openCloseDialog.value) {
        AlertDialog(
            title = stringResource(id = R.string.study_cancel_reservation),
            message = stringResource(id = R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = { openCloseDialog.value = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_leave),
                onClick = {
                    openCloseDialog.value = false
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_cancel),
                onClick = {
                    navigation.navigateToStudyMainScreen()
                }
            ),
        )
    }

    // With key Unit, this runs once when the screen enters composition. Because it checks for an
    // empty list, coming back to this step keeps the loaded slots and the choice instead of
    // loading again.
    LaunchedEffect(key1 = Unit, block = {
        if (model.timeSlots.value.isEmpty()){
            // Loads slots for the date already selected in the model, so the first visit shows
            // that day without a tap.
            model.onDateClick(model.selectedDate.value)
        }
    })


    // Scrolling is turned off here because the slot list scrolls itself. The top back arrow asks
    // for confirmation, but the bottom bar back goes one step back without asking.
    BackArrowScreen(
        title = stringResource(id = R.string.study_title_date_selection),
        disablePadding = true,
        disableScroll = true,
        onBackClick = {
            openCloseDialog.value = true
        },
        bottomBar = {
            StudyBottomNextRow(
                count = stringResource(id = R.string.study_four_from_five),
                bottomText = stringResource(id = R.string.study_title_date_selection),
                onBackClick = {
                    navigation.navigateBack()
                },
                onClick = {
                    navigation.navigateToSummaryScreen()
                },
                buttonText = stringResource(id = R.string.study_button_next),
                buttonEnabled = chosenTimeSlot.value != null
            )
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(modifier = Modifier.height(AppDimensions.d12))

                // The week row gets the collected date, so it redraws when onDateClick changes the
                // selected date in the model.
                WeekRow(selectedDate = selectedDate.value,
                    onClick = {
                        if(selectedDate.value != it){
                            // Tapping the day that is already selected does nothing, so it does
                            // not reload slots or change what is shown.
                            model.onDateClick(it)
                        }
                    },
                    listState = weekListState
                )

                Spacer(modifier = Modifier.height(AppDimensions.d12))

                //then the placeholders
                Column(modifier = Modifier.padding(horizontal = AppDimensions.d16)) {
                    // Only Loading and Error are handled here. Every other state goes to
                    // TimeScreenContent, which branches again. Retry after an error calls
                    // loadTimeSlotsIfNeeded.
                    when(uiState.value){
                        is ReservationUIState.Loading -> LoadingPlaceholder()
                        is ReservationUIState.Error -> ErrorPlaceholder(message = stringResource(id = R.string.no_connection_message), buttonOnclick = {
                            model.loadTimeSlotsIfNeeded()
                        })
                        else -> TimeScreenContent(
                            viewModel = model,
                            state = uiState.value
                        )
                    }
                }
            }
        }
    )
}

/**
 * Shows the state that TimeScreen passes in, but reads date, hours, slots and selection straight
 * from the view model, so it recomposes on those flows by itself.
 */
@Composable
fun TimeScreenContent(
    viewModel: CreateReservationViewModel,
    state: ReservationUIState
){
    val selectedDate = viewModel.selectedDate.collectAsState()
    // The pair's first and second values are formatted with getFormattedTime as the start and end
    // times in the opening-time text.
    val openingHours = viewModel.selectedHours.collectAsState()
    val timeIntervalsList = viewModel.timeSlots.collectAsState()
    val selectedTime = viewModel.selectedTime.collectAsState()

    // Closed is the only state that replaces the opening hours with the closed text and shows the
    // alert in its non-primary style.
    val dateIsClosed = state is ReservationUIState.Closed

    AlertText(
        icon = painterResource(R.drawable.ic_time),
        text = if (!dateIsClosed)
            stringResource(
                R.string.study_date_selection_opening_time,
                viewModel.getFormattedTime(openingHours.value.first),
                viewModel.getFormattedTime(openingHours.value.second)
            ) else
                stringResource(R.string.study_closed_alert),
        isPrimary = !dateIsClosed
    )

    // Full offers findNextDate and Issue retries loadTimeSlotsIfNeeded. Any other state lists the
    // slots under a title whose date uses d.M.yyyy: day and month without leading zeros and a
    // four-digit year. The bottom padding adds the navigation bar inset to d16, so the last slot
    // can scroll clear of the system bar.
    when(state){
        is ReservationUIState.Closed -> ClosedPlaceholder(message = stringResource(id = R.string.study_closed_text))
        is ReservationUIState.TooLate -> TooLatePlaceholder(message = stringResource(id = R.string.study_time_try_tomorrow))
        is ReservationUIState.Full -> FullPlaceholder(message = stringResource(R.string.study_time_full_text), buttonOnclick = {
            viewModel.findNextDate()
        })
        is ReservationUIState.Issue -> IssuePlaceholder(message = stringResource(R.string.study_time_issue_text), buttonOnclick = {
            viewModel.loadTimeSlotsIfNeeded()
        } )
        else -> Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
                .padding(
                    start = AppDimensions.d4,
                    end = AppDimensions.d4,
                    bottom = AppDimensions.d16 + WindowInsets.navigationBars
                        .asPaddingValues()
                        .calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top
        ) {
            //space after the row
            Spacer(modifier = Modifier.height(AppDimensions.d12))

            //title
            Text(
                text = stringResource(
                    R.string.study_date_selection_available_title,
                    selectedDate.value.format(
                        DateTimeFormatter.ofPattern("d.M.yyyy")
                    )
                ),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.subtitle1Medium
            )

            //space after the title
            Spacer(modifier = Modifier.height(AppDimensions.d12))

            //radio buttons
            timeIntervalsList.value.forEach {
                // A bar is shown as chosen only when the stored selection's date equals the
                // current date and its slot equals this one. A slot picked on another day
                // therefore is not highlighted after the date changes.
                RadioButtonBar(
                    onClick = {
                        viewModel.onTimeClick(it)
                    },
                    text = {
                        it?.apply {
                            // A null slot gives a bar with no label. minute is padded as a string,
                            // so a minute of "5" shows as "05" and hour 9 shows as "9:05".
                            Text(
                                // hour:minute with the minutes padded to two digits
                                text = "$hour:${minute.padStart(2, '0')}",
                                style = AppTheme.typography.subtitle1Medium
                            )
                        }
                    },
                    isChosen = selectedTime.value?.first == selectedDate.value && selectedTime.value?.second == it
                )
                // This spacer follows every bar, including the last, so the bottom padding starts
                // below one extra d12 gap.
                Spacer(modifier = Modifier.height(AppDimensions.d12))
            }
        }
    }

}
