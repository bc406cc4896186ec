/*
 * Shows one timetable event, fetched by id through an injected view model, with an edit action and
 * a delete confirmation. The screen collects the view model's state and starts the load once. It
 * then draws one of three things: a loading placeholder, the event content, or an error
 * placeholder. The content's delete button only asks the view model to show the dialog. The
 * dialog's buttons then call the view model's delete methods with navigateBack as a callback, so
 * leaving the screen is left to the view model.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialogMulti
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogMultiType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.timetable.database.model.remote.PlaceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toDateString
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.components.TimetableInfoCard

/**
 * Stateful entry point that wires navigation and the view model to the stateless content
 * composable; eventId falls back to -1 when the caller passes none, and that value is what gets
 * saved and later handed to the edit route.
 */
@Composable
fun TimetableEventDetailScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableEventDetailViewModel = hiltViewModel(),
    eventId: Long = -1
) {
    val uiState by viewModel.state.collectAsState()
    // Keyed on Unit, so it runs once when the screen enters composition and not on recomposition;
    // loadEventById takes no id, which is why saveEventId must run first inside the same effect.
    LaunchedEffect(Unit) {
        viewModel.saveEventId(eventId)
        viewModel.loadEventById()
    }

    // Falls back to an empty title while the event or its subject is still null, for example
    // during loading.
    val title = uiState.event?.subject?.subjectTypeIntToStr() ?: ""

    BackArrowScreen(
        title = title,
        onBackClick = { navigation.navigateBack() },
        disableScroll = true,
        actions = {
            if (uiState.event != null) {
                // Only offered once an event is loaded; it passes this screen's eventId together
                // with the TimetableList route to the creation screen.
                TextButton(
                    onClick = {
                        navigation.navigateToTimetableEventCreation(
                            eventId,
                            TimetableDestinations.TimetableList.route
                        )
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.backgroundDefault,
                        contentColor = AppTheme.colors.textAccentPositive
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.common_edit_e),
                        style = AppTheme.typography.subtitle2Medium
                    )
                }
            }
        }
    ) {
        // Loading is checked first, so a stale event in the state is hidden while a reload is in
        // progress; with no event, the placeholder's reload calls loadEventById again without
        // saving the id anew.
        if (uiState.isLoading) {
            LoadingPlaceholder()
        } else if (uiState.event != null) {
            TimetableEventDetailContent(
                uiState,
                { viewModel.showDialog() },
            )
        } else if (uiState.event == null) {
            NewsSomethingWentWrongPlaceholder(
                onReloadClick = { viewModel.loadEventById() }
            )
        }

        // Drawn inside the same content block as the branches above, so the dialog can appear over
        // whichever of them is showing; its visibility lives in uiState and changes only through
        // showDialog and hideDialog.
        if (uiState.showDialog) {
            // Primary removes every occurrence of the event and secondary only this one; both
            // receive navigateBack so the screen closes when the view model invokes it, while
            // cancel and outside dismissal both just hide the dialog.
            AlertDialogMulti(
                title = stringResource(id = R.string.timetable_delete_dialog_title),
                message = stringResource(id = R.string.timetable_delete_dialog_message),
                type = AlertDialogMultiType.DELETE,
                onDismissRequest = { viewModel.hideDialog() },
                primaryButton = DialogButtonConfig(
                    text = stringResource(R.string.common_all),
                    onClick = { viewModel.deleteAllOccurrencesOfEvent(navigation::navigateBack) }
                ),
                secondaryButton = DialogButtonConfig(
                    text = stringResource(R.string.timetable_delete_dialog_current),
                    onClick = { viewModel.deleteEvent(navigation::navigateBack) }
                ),
                tertiaryButton = DialogButtonConfig(
                    text = stringResource(R.string.common_cancel),
                    onClick = { viewModel.hideDialog() }
                )
            )
        }
    }
}

/**
 * Renders purely from the given state; deletion is reported upward through onDeleteClick instead
 * of acting on a view model here.
 */
@Composable
fun TimetableEventDetailContent(
    uiState: TimetableEventDetailUiState,
    onDeleteClick: () -> Unit
) {
    val context = LocalContext.current
    // Scrolls on its own because BackArrowScreen is told to disable its scroll.
    Column(
        modifier = Modifier
            .padding(AppDimensions.d16)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = uiState.event?.subject?.subjectName ?: "",
            style = AppTheme.typography.subtitle1Medium
        )
        Spacer(modifier = Modifier.height(AppDimensions.d4))
        Text(
            text = uiState.event?.subject?.subjectTypeIntToStr() ?: "",
            style = AppTheme.typography.subtitle2
        )

        Spacer(modifier = Modifier.height(AppDimensions.d16))

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
        ) {
            // The date card is always added, even when the other cards are skipped.
            TimetableInfoCard(
                title = uiState.event?.subject?.subjectDate?.toDateString(false).toString(),
                description = stringResource(id = R.string.timetable_edit_date),
                icon = R.drawable.ic_timetable
            )
            // Both times must be non-blank to show the range, e.g. start "08:00" and end "09:30"
            // give "08:00 - 09:30"; if either one is missing, the card is dropped.
            if (!uiState.event?.subject?.startTime.isNullOrBlank() && !uiState.event?.subject?.endTime.isNullOrBlank()) {
                TimetableInfoCard(
                    title = "${uiState.event?.subject?.startTime} - ${uiState.event?.subject?.endTime}",
                    description = stringResource(id = R.string.todo_date_time),
                    icon = R.drawable.ic_time
                )
            }
            // The card appears if either a room or a place exists. A place wins: its localized
            // attributes are resolved for the current locale and read as a
            // PlaceLocalizedAttributesDTO name. Otherwise the room text is used, and failing both,
            // an empty string.
            if (uiState.event?.subject?.room != null || uiState.event?.subject?.place != null) {
                TimetableInfoCard(
                    title = uiState.event?.subject?.place?.let {
                        (LocalizationUtils.getLocalizedAttributes(it.localizedAttributes) as PlaceLocalizedAttributesDTO).name
                    } ?: uiState.event?.subject?.room ?: "",
                    description = stringResource(id = R.string.common_place),
                    icon = R.drawable.ic_office
                )
            }
            // The label depends only on position: the teacher at index 0 is labelled as lecture
            // and every later one as seminar. Tapping a card starts PersonDetailActivity with that
            // teacher's uid.
            uiState.event?.teachers?.forEachIndexed { index, teacher ->
                TimetableInfoCard(
                    title = teacher.name ?: "",
                    description = stringResource(id = if(index ==0) R.string.timetable_detail_person_lecture else R.string.timetable_detail_person_seminar),
                    icon = R.drawable.ic_professor,
                    onclick = { context.startActivity(
                        PersonDetailActivity.createIntent(context, teacher.uid, true)
                    ) }
                )
            }
            uiState.event?.notes?.forEach {
                // Notes with null or blank content get no card, and the !! below relies on this
                // check.
                if(!it.uisNoteContent.isNullOrBlank()) {
                    TimetableInfoCard(
                        title = it.uisNoteContent!!,
                        description = stringResource(id = R.string.common_note),
                        icon = R.drawable.ic_edit
                    )
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // Uses the destructive accent so the delete action stands apart from the neutral cards.
        val colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.backgroundDefault,
            contentColor = AppTheme.colors.textAccentDestructive
        )
        // Centred at the bottom of the column; tapping it only opens the confirmation dialog, and
        // nothing is deleted here.
        TextButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = onDeleteClick,
            colors = colors,
        ) {
            Text(stringResource(id = R.string.common_delete))
        }
    }
}
