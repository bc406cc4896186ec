/*
 * Shows the reservation step where the user picks a study specialization, grouped into tabs by
 * study type. SpecializationScreen takes CreateReservationViewModel from the reservation graph's
 * back stack entry and collects its UI state and the chosen specialization. It then shows a
 * loading placeholder, an error with retry, or the tabbed list. SpecializationScreenContent
 * filters the view model's specializations for each tab and sends taps to onSpecializationClick.
 * The Next button is enabled once a specialization is selected, and the back arrow asks for
 * confirmation before leaving the flow.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.specialization

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.NewTabItem
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudyFieldResponse
import cz.calvalor.pef.smartpef.modules.compose_study.data.studyField.StudySpecializationScreenTabItems
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.CreateReservationViewModel
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.ReservationUIState
import cz.calvalor.pef.smartpef.modules.compose_study.screens.createReservation.specialization.components.SpecializationList

import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.StudyBottomNextRow

@Composable
fun SpecializationScreen(navigation: IStudyNavigationRouter) {
    // The view model is scoped to the whole reservation graph so its state is shared between steps
    val entry: NavBackStackEntry = remember {
        // remember keeps the same entry across recompositions, so hiltViewModel resolves against
        // one owner each time.
        navigation.getCreateReservationGraphEntry()
    }
    val viewModel: CreateReservationViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    val specialization by viewModel.specialization.collectAsState()
    // Local flag for the exit dialog: the top back or X click sets it to true, and dismissing or
    // pressing the primary button sets it back to false.
    val showExitDialog = remember {
        mutableStateOf(false)
    }

    if (showExitDialog.value) {
        // The primary button only closes the dialog and keeps the user on this step, while the
        // secondary button navigates to the study main screen and leaves the reservation flow.
        AlertDialog(
            title = stringResource(id = R.string.study_cancel_reservation),
            message = stringResource(id = R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = {
                showExitDialog.value = false
            },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_leave),
                onClick = { showExitDialog.value = false }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.study_cancel),
                onClick = { navigation.navigateToStudyMainScreen() }
            )
        )
    }

    // The top back arrow does not navigate; it opens the exit dialog, whereas the bottom bar's
    // back action calls navigateBack directly.
    BackArrowScreen(
        title = stringResource(id = R.string.study_title_field_selection),
        showBackArrow = true,
        disableScroll = true,
        hasXIcon = true,
        onBackClick = { showExitDialog.value = true },
        bottomBar = {
            if (state !is ReservationUIState.Loading && state !is ReservationUIState.Error) {
                // The bar is hidden while loading or on error, and the step counter is a fixed
                // string resource rather than a computed value.
                StudyBottomNextRow(
                    count = stringResource(id = R.string.study_two_from_five),
                    buttonText = stringResource(id = R.string.study_button_next),
                    bottomText = stringResource(id = R.string.study_title_field_selection),
                    onBackClick = { navigation.navigateBack() },
                    buttonEnabled = specialization != null,
                    onClick = { navigation.navigateToTopicScreen() }
                )
            }
        },
        content = {
            when (state) {
                is ReservationUIState.Loading -> {
                    LoadingPlaceholder()
                }

                is ReservationUIState.Error -> {
                    // Retry reuses the same loading call as the content branch.
                    ErrorPlaceholder(
                        message = stringResource(id = R.string.no_connection_message),
                        buttonOnclick = {
                            viewModel.loadSpecializationsIfNeeded()
                        }
                    )
                }

                else -> {
                    // This is called during composition, so it runs again every time this branch
                    // recomposes, not just once on entry.
                    viewModel.loadSpecializationsIfNeeded()
                    SpecializationScreenContent(
                        viewModel = viewModel,
                        viewModelSpecialization = specialization,
                    )
                }
            }
        }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SpecializationScreenContent(
    viewModel: CreateReservationViewModel,
    viewModelSpecialization: StudyFieldResponse?
) {
    // The same pager state goes to both CustomTabs and TabsContent, which ties the selected tab to
    // the visible page.
    val state = rememberPagerState()
    // Tab titles and pages are both mapped from this one list, so tab index i always matches page
    // index i.
    val allTabs= StudySpecializationScreenTabItems.allTabs

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Row(
            modifier = Modifier.padding(horizontal = AppDimensions.d16),
        ) {
            CustomTabs(allTabs.map { NewTabItem(it.titleRes) }, state)
        }

        Spacer(modifier = Modifier.height(AppDimensions.d12))

        // weight(1f) gives the pager all the height left below the tabs and spacer.
        Box(
            modifier = Modifier.weight(1f)
        ){
            TabsContent(
                pagerState = state, content = allTabs.map { tab ->
                    {
                        // Each page shows only the entries whose studyType equals its tab's
                        // studyType, and a null specializations list shows as empty. The same
                        // selected specialization is passed to every page.
                        SpecializationList(
                            specializations = viewModel.specializations?.filter { it.studyType == tab.studyType } ?: listOf(),
                            selectedSpecialization = viewModelSpecialization,
                            onSelect = { specialization ->
                                viewModel.onSpecializationClick(specialization)
                            }
                        )
                    }
                }
            )
        }
    }
}
