/*
 * Shows the last step of reservation creation: a read-only summary of faculty, field, date and
 * time and the chosen topics, taken from the CreateReservationViewModel bound to the
 * create-reservation graph entry. The finish button opens a confirmation dialog whose primary
 * button calls postReservation. The result comes back through uiState: SavingSuccess navigates to
 * the study main screen with a success message, and SavingFailed shows an error dialog that
 * navigates back. Loading and Error replace the content with placeholders and hide the bottom bar.
 * The close icon does not leave at once but opens a cancel dialog first.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.SummaryCard
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.SummaryRow
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.ReservationUIState
import java.time.format.DateTimeFormatter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.StudyBottomNextRow

@Composable
fun SummaryScreen(
    navigation: IStudyNavigationRouter
) {
    // The entry is remembered so every recomposition passes the same back stack entry to
    // hiltViewModel. The view model is then scoped to that graph entry rather than to this screen,
    // so this screen reads the selections the view model already holds for that entry.
    val entry = remember { navigation.getCreateReservationGraphEntry() }
    val viewModel: CreateReservationViewModel = hiltViewModel(entry)
    val uiState by viewModel.state.collectAsState()
    // The confirmation and cancel dialogs each have their own flag; the failure dialog has no flag
    // and depends only on uiState.
    var isDialogShown by remember { mutableStateOf(false) }
    var isCancelDialogShown by remember { mutableStateOf(false) }
    // This string is resolved during composition because stringResource is composable and cannot
    // be called inside the LaunchedEffect coroutine below.
    val successMessage = stringResource(R.string.study_reservation_success)

    // The primary button only calls postReservation and does not clear the flag; what happens next
    // is driven by the uiState change it causes.
    if (isDialogShown) {
        cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog(
            title = stringResource(id = R.string.study_create_reservation),
            message = stringResource(id = R.string.study_create_reservation_description),
            type = AlertDialogType.SAVE,
            onDismissRequest = { isDialogShown = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_create),
                onClick = { viewModel.postReservation() }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_cancel),
                onClick = { isDialogShown = false }
            )
        )
    }

    // This dialog stays while uiState equals SavingFailed. Its only button navigates back to the
    // previous step.
    if(uiState == ReservationUIState.SavingFailed){
        cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog(
            title = stringResource(id = R.string.study_error),
            message = stringResource(id = R.string.study_error_description),
            type = AlertDialogType.CONFIRMATION,
            onDismissRequest = { isDialogShown = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_understand),
                onClick = { navigation.navigateBack() }
            ),
        )
    }

    // The primary button closes the dialog and keeps the user on the summary. The secondary button
    // jumps straight to the study main screen, leaving the reservation flow.
    if (isCancelDialogShown){
        cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog(
            title = stringResource(id = R.string.study_cancel_reservation),
            message = stringResource(id = R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = {isCancelDialogShown = false},
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_leave),
                onClick = { isCancelDialogShown = false }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_cancel),
                onClick = { navigation.navigateToStudyMainScreen() }
            ),
        )
    }

    // Scrolling is disabled here because SummaryScreenContent adds its own verticalScroll. Nesting
    // two vertical scrolls would fail with unbounded height.
    BackArrowScreen(
        title = stringResource(id = R.string.study_title_reservation_summary),
        disableScroll = true,
        hasXIcon = true,
        onBackClick = { isCancelDialogShown = true },
        bottomBar = {
            if (uiState !is ReservationUIState.Loading && uiState !is ReservationUIState.Error) {
                // The bar shows in every state except Loading and Error, including both saving
                // outcomes. The progress label is a fixed string for this final step.
                val progressText = stringResource(id = R.string.study_five_from_five)
                val stepTitle = stringResource(id = R.string.study_summary)
                val finishText = stringResource(id = R.string.study_button_complete)

                // The finish button is always enabled because this step takes no input; it opens
                // the confirmation dialog instead of saving directly. The bar's back action goes
                // one step back, unlike the top close icon.
                StudyBottomNextRow(
                    count = progressText,
                    bottomText = stepTitle,
                    onBackClick = { navigation.navigateBack() },
                    buttonText = finishText,
                    onClick = { isDialogShown = true },
                    buttonEnabled = true
                )
            }
        }
    ) {

        // Any state not matched explicitly falls through to the summary content, so the summary
        // stays visible behind the dialogs.
        when (uiState) {
            is ReservationUIState.Loading -> LoadingPlaceholder()
            is ReservationUIState.Error -> ErrorPlaceholder(message = stringResource(id = R.string.no_connection_message))

            is ReservationUIState.SavingSuccess -> {
                // Keying on Unit runs the navigation once while this branch stays composed, so
                // recompositions in SavingSuccess do not navigate again.
                androidx.compose.runtime.LaunchedEffect(Unit) {
                    navigation.navigateToStudyMainScreenWithMessage(successMessage)
                }
            }

            else -> {
                SummaryScreenContent(viewModel)
            }
        }
    }
}

@Composable
fun SummaryScreenContent(viewModel: CreateReservationViewModel) {
    // Each flow is collected as state, so a change in the view model recomposes only this content.
    val dateTime by viewModel.selectedDate.collectAsState()
    val time by viewModel.selectedTime.collectAsState()
    val selectedTopics by viewModel.selectedTopics.collectAsState()

    // The bottom padding adds the navigation bar inset to D16, so the last topic row can scroll
    // clear of the system bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = AppDimensions.D16,
                top = AppDimensions.D8,
                end = AppDimensions.D16,
                bottom = AppDimensions.D16 +
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(AppDimensions.D8))
        SummaryCard(
            titleRes = R.string.study_activity_main_title,
        ) {
            // The faculty value is a fixed string resource, not read from the view model.
            SummaryRow(
                content = stringResource(R.string.common_fbe_short),
                description = stringResource(R.string.study_faculty),
                iconRes = R.drawable.ic_study_faculty,
            )
            SummaryRow(
                content = viewModel.getSpecializationName(),
                description = stringResource(R.string.study_field),
                iconRes = R.drawable.ic_study,
                iconTint = AppTheme.colors.iconAccentPrimary
            )
            // The date uses the dd.MM.yyyy pattern. The time is built from the second component of
            // the selected pair: the hour is printed as is and the minute is left-padded to two
            // characters. For example, hour 9 and minute "5" give "9:05".
            SummaryRow(
                content = dateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                                + ", " + time?.second?.hour + ":" + time?.second?.minute?.padStart(2,'0'),
                description = stringResource(R.string.study_date_and_time),
                iconRes = R.drawable.study_time_icon,
            )
        }
        Spacer(modifier = Modifier.height(AppDimensions.D12))
        SummaryCard(
            titleRes = R.string.study_chosen_topics,
        ) {
            // One row is drawn per selected topic, in list order, with its name and description
            // looked up through the view model. An empty selection leaves the card with only its
            // title.
            selectedTopics.forEach { topic ->
                SummaryRow(
                    content = viewModel.getSelectedTopicName(topic),
                    description = viewModel.getSelectedTopicDescription(topic),
                    iconRes = R.drawable.ic_study_issue
                )
            }
        }
    }
}
