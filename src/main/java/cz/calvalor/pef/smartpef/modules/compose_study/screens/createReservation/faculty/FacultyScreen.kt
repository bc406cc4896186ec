/*
 * Shows the first of five steps of reservation creation, where the user picks a faculty from a
 * list loaded by a view model shared across the reservation navigation graph. FacultyScreen
 * collects that view model's state and chooses between a loading placeholder, an error placeholder
 * with retry, or FacultyScreenContent, which renders the faculty list as radio rows. Tapping a row
 * is passed to the view model, and the bottom bar moves on to the specialization screen. The back
 * or X icon does not leave directly but opens a confirmation dialog, driven by local remembered
 * state.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.faculty

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.TitleDescriptionText
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.body2Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.CircleLeadingImage
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.RadioButtonBar
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.ReservationUIState
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.StudyBottomNextRow

private val newFacultyDialogMessage: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.study_new_faculty_dialog_message),
        color = AppTheme.colors.textNormal,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body1
    )

    Spacer(Modifier.height(AppDimensions.d16))
}

@Composable
fun FacultyScreen(
    navigation: IStudyNavigationRouter,
) {
    // Remembered so every recomposition scopes the view model to the same graph back stack entry
    // rather than asking the router again.
    val navBackStackEntry = remember { navigation.getCreateReservationGraphEntry() }

    // Scoping to the graph entry instead of this screen's own entry means any screen passing the
    // same entry receives this same view model instance, so faculty choices persist across the
    // following steps.
    val viewModel = hiltViewModel<CreateReservationViewModel>(viewModelStoreOwner = navBackStackEntry)

    // Reading uiState.value inside composables subscribes them, so each new state emitted by the
    // view model recomposes the bottom bar and the body.
    val uiState = viewModel.state.collectAsState()
    // Plain remember keeps the flag across recompositions only, starting hidden each time the
    // screen enters composition.
    var showExitDialog by remember { mutableStateOf(false) }

    // Confirmation shown before leaving the reservation flow
    if(showExitDialog)
    {
        // Both buttons and dismissal close or act on the dialog. Only the secondary button's
        // action leaves the flow for the study main screen.
        AlertDialog(
            title = stringResource(id = R.string.study_cancel_reservation),
            message = stringResource(id = R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = {
                showExitDialog = false
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_leave),
                onClick = {
                    showExitDialog = false
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_cancel),
                onClick = {
                    navigation.navigateToStudyMainScreen()
                }
            )
        )
    }

    // Back and X both route through the confirmation dialog instead of popping the stack.
    BackArrowScreen(
        title = stringResource(id = R.string.study_title_faculty_selection),
        hasXIcon = true,
        onBackClick = {
            showExitDialog = true
        },
        disableScroll = true,
        bottomBar = {
            if (uiState.value !is ReservationUIState.Loading && uiState.value !is ReservationUIState.Error) {
                // The step label and isFirstPage are fixed for this screen. Next navigates without
                // reading the current selection from the view model.
                StudyBottomNextRow(
                    count = stringResource(id = R.string.study_one_from_five),
                    bottomText = stringResource(id = R.string.study_title_faculty_selection),
                    onClick = { navigation.navigateToSpecializationScreen() },
                    isFirstPage = true,
                    buttonText = stringResource(id = R.string.study_button_next),
                    buttonEnabled = true
                )
            }
        }
    ) {

        // Loading and Error fill the body with placeholders. Every other state shows the list.
        when (uiState.value) {
            is ReservationUIState.Loading -> {
                LoadingPlaceholder()
            }

            is ReservationUIState.Error -> {
                // Retry re-enters the same load call used by the content branch.
                ErrorPlaceholder(
                    message = stringResource(id = R.string.no_connection_message),
                    buttonOnclick = { viewModel.loadFacultiesIfNeeded() }
                )
            }

            else -> {
                // Called during composition, so it runs every time this branch recomposes, not
                // once. Whether a load actually happens is decided inside the view model.
                viewModel.loadFacultiesIfNeeded()
                FacultyScreenContent(viewModel = viewModel)
            }
        }
    }
}

@Composable
fun FacultyScreenContent(viewModel: CreateReservationViewModel) {
    // The bottom padding adds the navigation bar inset to d16. With a 24dp inset, the list ends
    // d16 plus 24dp above the bottom, so the last row is not covered by the system bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = AppDimensions.d16,
            end = AppDimensions.d16,
            top = AppDimensions.d16,
            bottom = AppDimensions.d16 + WindowInsets.navigationBars.asPaddingValues()
                .calculateBottomPadding()
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d12)
    ) {
        // The title item is always present, even while faculties is still null.
        item {
            TitleDescriptionText(
                title = stringResource(id = R.string.study_faculty_select_title),
                description = stringResource(id = R.string.study_faculty_select_subtitle)
            )
        }
        // A null faculties list renders only the header. Rows are keyed by position, and each
        // row's chosen and enabled flags come from the item objects themselves. Each row needs a
        // non-null localized description, because the !! throws otherwise.
        viewModel.faculties?.let { radioData ->
            items(items = radioData) { data ->
                RadioButtonBar(
                    leadingComposable = {
                        CircleLeadingImage(iconResId = viewModel.getIconResource(data))
                    },
                    text = {
                        Text(
                            text = LocalizationUtils.getLocalizedAttributes(data.localizedAttributes)?.description!!,
                            style = AppTheme.typography.body2Medium,
                            color = AppTheme.colors.textHeading
                        )
                    },
                    onClick = {
                        viewModel.onFacultyClick(data)
                    },
                    isChosen = data.selected,
                    isEnabled = data.isEnabled
                )
            }
        }
    }
}
