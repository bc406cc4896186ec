/*
 * Shows the topic selection step of creating a reservation, reading topics and the current
 * selection from a CreateReservationViewModel tied to the navigation graph entry. TopicScreen
 * switches between error, loading and list content based on the view model's state, and shows an
 * exit confirmation dialog when back is pressed. TopicScreenContent lists the topics valid for the
 * current language as checkboxes and sends each click back to the view model. The Next button
 * moves to the time screen once at least one topic is chosen.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.topic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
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
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyProblems.StudyProblemsItemResponse
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.CheckBoxBar
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.DescriptionText
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.TextWithIcon
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.ReservationUIState

import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.StudyBottomNextRow

@Composable
fun TopicScreen(navigation: IStudyNavigationRouter){
    // The view model is scoped to the back stack entry from getCreateReservationGraphEntry rather
    // than to this destination, and remember keeps that entry lookup from repeating on
    // recomposition.
    val viewModel: CreateReservationViewModel = hiltViewModel(
        viewModelStoreOwner = remember { navigation.getCreateReservationGraphEntry() }
    )
    val uiState = viewModel.state.collectAsState()
    val selectedTopics = viewModel.selectedTopics.collectAsState()
    // Local flag for the exit dialog, kept outside the view model, so it resets if this composable
    // leaves composition.
    val isGoingToExit = remember { mutableStateOf(false) }

    if (isGoingToExit.value) {
        // The primary "leave" button only closes the dialog, while the secondary button navigates
        // to the study main screen.
        AlertDialog(
            title = stringResource(R.string.study_cancel_reservation),
            message = stringResource(R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = { isGoingToExit.value = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.study_leave),
                onClick = { isGoingToExit.value = false },
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.study_cancel),
                onClick = {
                    navigation
                        .navigateToStudyMainScreen()
                },
            ),
        )
    }

    // The bottom bar is left out while the state is Loading or Error, and Next stays disabled
    // until selectedTopics holds at least one item.
    BackArrowScreen(
        title = stringResource(R.string.study_title_request_selection),
        disableScroll = true,
        onBackClick = { isGoingToExit.value = true },
        bottomBar = {
            if(!(uiState.value is ReservationUIState.Loading || uiState.value is ReservationUIState.Error))
                StudyBottomNextRow(
                    count = stringResource(R.string.study_three_from_five),
                    bottomText = stringResource(R.string.study_title_request_selection),
                    onBackClick = { navigation.navigateBack() },
                    buttonText = stringResource(R.string.study_button_next),
                    onClick = { navigation.navigateToTimeScreen() },
                    buttonEnabled = selectedTopics.value.isNotEmpty(),
                )
        },
        content = {
            val state = uiState.value

            when(state){
                is ReservationUIState.Error -> {
                    // Retry calls the same loadTopicsIfNeeded used in the success branch.
                    ErrorPlaceholder(
                        message = stringResource(R.string.no_connection_message),
                        buttonOnclick = { viewModel.loadTopicsIfNeeded() }
                    )
                }
                is ReservationUIState.Loading -> {
                    LoadingPlaceholder()
                }
                else -> {
                    // This runs during composition, so it is invoked on every recomposition of
                    // this branch, including each time selectedTopics changes.
                    viewModel.loadTopicsIfNeeded()
                    // The selection is passed as a plain list value, so the content recomposes
                    // from this screen's collected state.
                    TopicScreenContent( viewModel, selectedTopics.value)
                }
            }
        }
    )

}

@Composable
fun TopicScreenContent(viewModel: CreateReservationViewModel, selectedTopics: List<StudyProblemsItemResponse>){
    // The bottom padding adds the navigation bar inset to the 16 dp, so the last row can scroll
    // clear of the system bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = AppDimensions.d16,
            top = AppDimensions.d16,
            end = AppDimensions.d16,
            bottom = AppDimensions.d16 + WindowInsets.navigationBars
                .asPaddingValues()
                .calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d12)
    ) {

        item {
            // The header is the first lazy item and is shown even when topics is null.
            ComposableSingletons.requestTextHeader(this)
        }

        // When topics is null, only the header is shown.
        viewModel.topics?.let {
            // The filter keeps only topics whose name for the active language is non-blank, so a
            // topic with name "A" and a null nameEn appears only under Czech localization.
            val filteredTopics = it.filter { item ->
                if(LocalizationUtils.isCzechLocalization()) !item.name.isNullOrBlank()
                else !item.nameEn.isNullOrBlank()
            }
            // Rows are keyed by position, and isChecked relies on list membership, which uses the
            // items' equals.
            items(filteredTopics) { topic ->
                val isChecked = topic in selectedTopics

                // With three topics selected, an unchecked row gets isEnabled false while checked
                // rows stay enabled and can still be deselected; with two selected, every row is
                // enabled.
                CheckBoxBar(
                    isChosen = isChecked,
                    onClick = { viewModel.onTopicClick(topic) },
                    // At most three topics can be selected at once
                    isEnabled = isChecked || selectedTopics.size < 3,
                    text = {
                        DescriptionText(title = if (LocalizationUtils.isCzechLocalization()) topic.name
                        else topic.nameEn ?: "") {
                            // The minutes label is built from defaultTime converted with toString,
                            // with no formatting or unit conversion.
                            TextWithIcon(
                                minutes = topic.defaultTime.toString(),
                                iconColor = colorResource(id = R.color.textAlt),
                                textColor = AppTheme.colors.textHeading
                            )
                        }
                    }
                )
            }
        }
    }
}
