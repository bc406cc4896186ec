/*
 * Renders the form for creating or editing a timetable event and sends every user action to
 * TimetableEventCreationViewModel, reading every shown value from its state flow.
 * TimetableEventCreationScreen collects that state, runs its start-up calls once when it enters
 * composition, shows an error snackbar while the state flags one, and lays out the fields.
 * TimetableEventCreationDialogs shows each picker whose open flag is set. Each picker pairs a
 * temporary value with a final one: selecting calls an update or change method, confirming calls a
 * save…ToFinal method, and cancelling or dismissing calls a reset…FromFinal method before closing.
 * Moving to people or place selection, and going back, goes through the navigation router.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.SnackbarResult
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.DatePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.datepicker.TimePickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.picker.RadioPickerDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.timetable.components.CustomTextFieldWithLeadingIcon
import cz.calvalor.pef.smartpef.modules.timetable.components.DateUtils
import cz.calvalor.pef.smartpef.modules.timetable.components.SelectionCardWithLeadingIcon
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.components.PersonDeleteRow
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.components.TypeDialog
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Screen entry point. An eventId of -1 (the default) picks the create title, and any other id
 * picks the edit title. The eventId is always passed to fetchExistingEventById on first entry, and
 * originDestinations is only forwarded to the save call.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimetableEventCreationScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableEventCreationViewModel = hiltViewModel(),
    eventId: Long = -1,
    originDestinations: String?
) {
    // The by-delegate over collectAsState recomposes the screen on each new state, so every read
    // of uiState below sees the latest snapshot.
    val uiState by viewModel.state.collectAsState()

    // A null selectedDateMillis yields a null selectedDate and then a null dateToString, which
    // makes the date card show the generic select text instead of a date.
    val selectedDate = uiState.dateState.selectedDateMillis?.let {
        DateUtils().convertMillisToLocalDate(it)
    }
    val dateToString = selectedDate?.let { DateUtils().dateToString(it) }

    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recompositions. If the screen leaves composition (for example while people or place
    // selection is open) and comes back, it runs again. The completedEventFromDb check then skips
    // a second fetch once an event has been loaded, while onClearSearchText is still called on
    // every entry.
    LaunchedEffect(key1 = Unit) {
        viewModel.onClearSearchText()
        if (uiState.completedEventFromDb == null) {
            viewModel.fetchExistingEventById(eventId)
        }
    }

    // Relaunches whenever showInputErrorSnackBar changes. showSnackbar suspends until the snackbar
    // goes away, and it is cancelled, which removes the snackbar, if the flag changes first. The
    // empty message is passed here, while the visible text reaches CustomSnackBarHost separately
    // as displayText.
    LaunchedEffect(uiState.showInputErrorSnackBar) {
        if(uiState.showInputErrorSnackBar == true) {
            val result = uiState.errorSnackBarHostState.showSnackbar("")
            // Setting the flag back to false only after a dismissal means a later true value
            // changes the key again and shows a new snackbar.
            if (result == SnackbarResult.Dismissed) {
                viewModel.changeSnackBarState(false)
            }
        }
    }

    // The dialogs are composed alongside the screen content, not inside it, and each one appears
    // only while its open flag in uiState is true.
    TimetableEventCreationDialogs(uiState = uiState, viewModel = viewModel)

    BackArrowScreen(
        title = stringResource(id = if (eventId != -1L) R.string.timetable_edit_dialog_title else R.string.create_an_event),
        actions = {
            TextButton(
                onClick = {
                    viewModel.onSaveEventClick(
                        navigation = navigation,
                        originDestinations = originDestinations
                    )
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.backgroundDefault,
                    contentColor = AppTheme.colors.textAccentPositive
                )
            ) {
                // The Done action hands both the router and originDestinations to
                // onSaveEventClick, so the screen itself never navigates after saving.
                Text(stringResource(id = R.string.common_done))
            }
        },
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            val displayText = when (uiState.typeOfSnackbar) {
                "input_validation" -> stringResource(id = R.string.absolvents_empty_credentials)
                else -> stringResource(id = R.string.timetable_start_time_before_end_time)
            }

            CustomSnackBarHost(
                hostState = uiState.errorSnackBarHostState,
                message = displayText,
                iconTint = AppTheme.colors.iconAccentDestructive,
                icon = R.drawable.ic_error_filled
            ) {
                TextButton(
                    onClick = { viewModel.onClearSearchText() },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.backgroundDefault,
                        contentColor = AppTheme.colors.textAccentPositive
                    )
                ) {
                    Text(stringResource(R.string.common_done))
                }
            }
        },
        horizontalPadding = AppDimensions.d16
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimensions.d16,
                    end = AppTheme.dimensions.d16,
                    top = AppTheme.dimensions.d12
                ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.d8),
        ) {
            // A null eventName is shown as an empty field. The field is marked as an error
            // whenever isNameValid is false.
            CustomTextFieldWithLeadingIcon(
                hint = stringResource(id = R.string.timetable_event_name),
                input = uiState.eventName ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences
                ),
                onValueChange = {
                    viewModel.onEventNameChanged(it)
                },
                paddingValues = PaddingValues(),
                icon = R.drawable.ic_timetable,
                isError = !uiState.isNameValid
            )

            // typesOfEvents maps a type key to its label. The lookup by chosenEventType gives null
            // when no type is chosen or the key is absent, and the card then shows the select
            // text.
            SelectionCardWithLeadingIcon(
                text = R.string.timetable_edit_event_type,
                leadingIcon = R.drawable.ic_guide_category,
                isNavigationToOtherScreen = false,
                value = uiState.typesOfEvents[uiState.chosenEventType]
                    ?: stringResource(id = R.string.select),
                isError = !uiState.isEventTypeValid,
                onClick = {
                    viewModel.toggleEventTypeDialog()
                }
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart. With no
                // people the card is fully rounded. With people listed, its bottom corners are
                // square so the person rows attach directly below it.
                SelectionCardWithLeadingIcon(
                    text = R.string.timetable_detail_person_general,
                    leadingIcon = R.drawable.ic_professor,
                    shape = RoundedCornerShape(
                        AppDimensions.d12,
                        AppDimensions.d12,
                        if (uiState.selectedPeople.isEmpty()) AppDimensions.d12 else AppDimensions.d0,
                        if (uiState.selectedPeople.isEmpty()) AppDimensions.d12 else AppDimensions.d0
                    ),
                    onClick = { navigation.navigateToSelectPeople() }
                )
                if (uiState.selectedPeople.isNotEmpty()) {
                    // isLast is true only at index size - 1; with three people that is index 2.
                    // Each row's delete callback passes its own person object to
                    // onDeletePersonClick.
                    uiState.selectedPeople.forEachIndexed { index, person ->
                        PersonDeleteRow(
                            modifier = Modifier.padding(top = AppDimensions.d2),
                            person = person,
                            isLast = index == uiState.selectedPeople.size - 1,
                            onDelete = { viewModel.onDeletePersonClick(person) }
                        )
                    }
                }
            }

            // placeName stays null when no place is chosen, and the card then falls back to the
            // select text. Otherwise the name comes from the place's localized attributes as
            // chosen by LocalizationUtils.
            val placeName = uiState.chosenPlace?.let {
                LocalizationUtils.getLocalizedAttributes(it.localizedAttributes)
            }?.name

            SelectionCardWithLeadingIcon(
                text = R.string.common_place,
                leadingIcon = R.drawable.ic_position,
                value = placeName ?: stringResource(id = R.string.select),
                onClick = { navigation.navigateToSelectEventUniversity() }
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This whole-day toggle opens a grouped block. Its square bottom corners join it
                // to the date card below.
                SelectionCardWithLeadingIcon(
                    text = R.string.todo_whole_day,
                    leadingIcon = R.drawable.ic_time,
                    isTrailingToggleButton = true,
                    isToggleButtonChecked = uiState.isAllDayEvent,
                    shape = RoundedCornerShape(
                        AppDimensions.d12,
                        AppDimensions.d12,
                        AppDimensions.d0,
                        AppDimensions.d0
                    ),
                    onToggleButtonClick = { viewModel.toggleAllDayEvent() }
                )
                val modifierSelection =
                    Modifier.padding(top = AppDimensions.d2)
                // The date card closes the group with rounded bottom corners only for an all-day
                // event, because then it is the last card shown. Otherwise the end-time card
                // closes the group.
                SelectionCardWithLeadingIcon(
                    modifier = modifierSelection,
                    text = R.string.timetable_edit_date,
                    leadingIcon = R.drawable.ic_calendar_today,
                    isNavigationToOtherScreen = false,
                    value = dateToString ?: stringResource(id = R.string.select),
                    isError = !uiState.isDateValid,
                    shape = RoundedCornerShape(
                        AppDimensions.d0,
                        AppDimensions.d0,
                        if (uiState.isAllDayEvent) AppDimensions.d12 else AppDimensions.d0,
                        if (uiState.isAllDayEvent) AppDimensions.d12 else AppDimensions.d0
                    ),
                    onClick = { viewModel.toggleDatePickerDialog() }
                )
                // For all-day events the start and end time cards are not composed at all, so the
                // date card becomes the last card in the group.
                if(!uiState.isAllDayEvent){
                    SelectionCardWithLeadingIcon(
                        modifier = modifierSelection,
                        text = R.string.timetable_edit_start_time,
                        isNavigationToOtherScreen = false,
                        value = if (uiState.wasStartTimeDialogConfirmed) uiState.finalStartTime.format(DateTimeFormatter.ofPattern("HH:mm")) else stringResource(id = R.string.select),
                        isError = !uiState.areTimesValid,
                        shape = RoundedCornerShape(
                            AppDimensions.d0,
                            AppDimensions.d0,
                            AppDimensions.d0,
                            AppDimensions.d0
                        ),
                        onClick = { viewModel.toggleStartTimePickerDialog() }
                    )
                    // The end-time card mirrors the start-time card but reads
                    // wasEndTimeDialogConfirmed and finalEndTime. Its rounded bottom corners close
                    // the group when times are shown.
                    SelectionCardWithLeadingIcon(
                        modifier = modifierSelection,
                        text = R.string.timetable_edit_end_time,
                        isNavigationToOtherScreen = false,
                        value = if (uiState.wasEndTimeDialogConfirmed) uiState.finalEndTime.format(
                            DateTimeFormatter.ofPattern("HH:mm")
                        ) else stringResource(id = R.string.select),
                        isError = !uiState.areTimesValid,
                        shape = RoundedCornerShape(
                            AppDimensions.d0,
                            AppDimensions.d0,
                            AppDimensions.d12,
                            AppDimensions.d12
                        ),
                        onClick = { viewModel.toggleEndTimePickerDialog() }
                    )
                }
            }

            // Unlike the name field, the note is multi-line, limited to five visible lines, with
            // default IME action and keyboard actions. A null eventNote is shown as an empty
            // field.
            CustomTextFieldWithLeadingIcon(
                hint = stringResource(id = R.string.common_note),
                input = uiState.eventNote ?: "",
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default
                ),
                keyboardActions = KeyboardActions.Default,
                onValueChange = {
                    viewModel.onEventNoteChanged(it)
                },
                paddingValues = PaddingValues(),
                isSingleLine = false,
                icon = R.drawable.ic_edit,
                maxLines = 5
            )
        }
    }
}

/**
 * Shows each dialog whose open flag is set in uiState, and wires its callbacks to the view model's
 * temporary-versus-final value methods.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimetableEventCreationDialogs(
    uiState: TimetableEventCreationUiState,
    viewModel: TimetableEventCreationViewModel
) {

    // initialDate is recomputed only when selectedDateMillis changes. The millis are converted in
    // the device's default time zone, so an instant near midnight UTC can become the previous or
    // next calendar day depending on the zone. With no date chosen, the picker starts on today.
    if (uiState.isDatePickerDialogOpened) {
        val initialDate = remember(uiState.dateState.selectedDateMillis) {
            val millis = uiState.dateState.selectedDateMillis
            millis?.let {
                Instant.ofEpochMilli(it)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            } ?: LocalDate.now()
        }


        // Picking a date only updates the temporary date state. Dismissing and Cancel both reset
        // the temporary date from the final one and then toggle the dialog. The confirm button
        // calls only saveTempDateStateToFinal.
        DatePickerDialog(
            selectedDate = initialDate,
            onDateSelected = {
                viewModel.updateTempDateState(it)
            },
            onDismiss = {
                viewModel.resetTempDateFromFinal()
                viewModel.toggleDatePickerDialog()
            },
            confirmButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_done),
                onClick = { viewModel.saveTempDateStateToFinal() }
            ),
            dismissButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_cancel),
                onClick = {
                    viewModel.resetTempDateFromFinal()
                    viewModel.toggleDatePickerDialog()
                }
            )
        )
    }

    // The picker is seeded from startTime, while the form card shows finalStartTime. Selecting
    // updates only the temporary start time, and dismissing or cancelling resets it from the final
    // value before toggling the dialog.
    if (uiState.isStartTimePickerDialogOpened) {
        TimePickerDialog(
            title = stringResource(id = R.string.timetable_edit_start_time),
            selectedTime = uiState.startTime,
            onTimeSelected = {
                viewModel.updateTempStartTime(it)
            },
            onDismiss = {
                viewModel.resetTempStartTimeFromFinal()
                viewModel.toggleStartTimePickerDialog()
            },
            confirmButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_done),
                onClick = { viewModel.saveTempStartTimeToFinal() }
            ),
            dismissButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_cancel),
                onClick = {
                    viewModel.resetTempStartTimeFromFinal()
                    viewModel.toggleStartTimePickerDialog()
                }
            )
        )
    }

    // Same flow as the start-time picker, using endTime and the view model's end-time methods.
    if (uiState.isEndTimePickerDialogOpened) {
        TimePickerDialog(
            title = stringResource(id = R.string.timetable_edit_end_time),
            selectedTime = uiState.endTime,
            onTimeSelected = {
                viewModel.updateTempEndTime(it)
            },
            onDismiss = {
                viewModel.resetTempEndTimeFromFinal()
                viewModel.toggleEndTimePickerDialog()
            },
            confirmButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_done),
                onClick = { viewModel.saveTempEndTimeToFinal() }
            ),
            dismissButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_cancel),
                onClick = {
                    viewModel.resetTempEndTimeFromFinal()
                    viewModel.toggleEndTimePickerDialog()
                }
            )
        )
    }

    // The options and the index-to-key mapping both come from the same map's iteration order, so
    // positions line up. With keys [3, 5, 7], a temporary type of 5 gives index 1, and choosing
    // index 2 stores key 7. If tempChosenEventType is not a key, indexOf returns -1.
    if (uiState.isEventTypeDialogOpened) {
        RadioPickerDialog(
            title = stringResource(id = R.string.timetable_edit_event_type),
            options = uiState.typesOfEvents.values.toList(),
            // The dialog takes a position in the list, the state holds the type's key (1 to 8).
            selectedIndex = uiState.typesOfEvents.keys.indexOf(uiState.tempChosenEventType),
            onOptionSelected = {
                viewModel.changeTempChosenEventType(uiState.typesOfEvents.keys.toList()[it])
            },
            onDismissRequest = {
                viewModel.resetTempChosenEventTypeFromFinal()
                viewModel.toggleEventTypeDialog()
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_done),
                onClick = {
                    viewModel.saveTempChosenEventTypeToFinal()
                    viewModel.toggleEventTypeDialog()
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_cancel),
                onClick = {
                    viewModel.resetTempChosenEventTypeFromFinal()
                    viewModel.toggleEventTypeDialog()
                }
            )
        )
    }

    // Here only onDismissRequest is wired to toggleOccurrenceDialog. The confirm and dismiss
    // buttons receive the view model's save and reset methods directly, with no toggle call of
    // their own.
    if (uiState.isOccurrenceDialogOpened) {
        TypeDialog(
            onDismissRequest = viewModel::toggleOccurrenceDialog,
            titleText = stringResource(id = R.string.common_repeat),
            rowData = uiState.typesOfOccurrence,
            tempChosenRow = uiState.tempChosenOccurrence,
            onChooseButtonClick = viewModel::changeTempChosenOccurrence,
            onConfirmButtonClick = viewModel::saveTempChosenOccurrenceToFinal,
            onDismissButtonClick = viewModel::resetTempChosenOccurrenceFromFinal
        )
    }
}
