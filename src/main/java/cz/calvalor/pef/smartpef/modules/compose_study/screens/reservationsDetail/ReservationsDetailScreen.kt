/*
 * Shows the detail of one study reservation and lets the user cancel it. ReservationsDetailScreen
 * loads the reservation through ReservationsDetailViewModel, collects its state, and shows a
 * loading placeholder, an error placeholder with retry, or StudyReservationDetailContent. The
 * bottom bar opens a confirmation dialog whose cancel button calls deleteReservation. Success
 * navigates to the main study screen with a message, and failure closes the dialog and shows a
 * snackbar. StudyReservationDetailContent builds two summary cards from the reservation fields,
 * the view model's formatters and its topic items.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsDetail

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.SummaryCard
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.SummaryRow
import kotlinx.coroutines.launch

/**
 * Screen entry point, driven by the view model's state flow. reservationUUID may be null; then
 * nothing is loaded and retry does nothing. snackbarMessage is an optional message passed in by
 * the caller and shown once.
 */
@Composable
fun ReservationsDetailScreen(
    reservationUUID: String?,
    imageUrl: String?,
    snackbarMessage: String? = null,
    navigation: IStudyNavigationRouter,
    viewModel: ReservationsDetailViewModel = hiltViewModel()
) {
    // Runs on every recomposition of this function, not only when the screen is first opened.
    Log.d("QR_FLOW", "🟢 Opened detail for UUID: $reservationUUID")

    val uiState by viewModel.state.collectAsState()
    // Both texts are resolved here because stringResource can only be called during composition,
    // not inside the onSuccess and onError callbacks below.
    val cancelText = stringResource(R.string.study_reservation_cancelled)
    val deleteErrorText = stringResource(R.string.no_connection_message)
    var showDeleteDialog by remember { mutableStateOf(false) }

    // Keyed on the UUID, so the load runs again only when a different UUID arrives, not on
    // recomposition.
    LaunchedEffect(reservationUUID) {
        reservationUUID?.let {
            viewModel.loadReservationDetail(it)
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Ensures the incoming message is shown only once
    var shownSnackbar by remember { mutableStateOf(false) }

    // The snackbar is launched in the screen's own scope rather than the effect's scope. If
    // snackbarMessage changes and this effect is cancelled, the snackbar already on screen is not
    // cut short. Once shownSnackbar is true, later messages are ignored while the screen stays
    // composed.
    LaunchedEffect(snackbarMessage) {
        if (!snackbarMessage.isNullOrEmpty() && !shownSnackbar) {
            shownSnackbar = true
            coroutineScope.launch {
                snackbarHostState.showSnackbar(snackbarMessage)
            }
        }
    }
    val reservation = uiState.reservation
    // Falls back to false when there is no reservation yet or its wantedDay is null. The view
    // model decides the rule for a present day.
    val canCancelReservation =
        reservation?.wantedDay?.let {
            viewModel.canCancelReservation(it)
        } ?: false

    // Dismissing the dialog and pressing its primary "leave" button only hide it. Nothing is
    // deleted in those cases.
    if (showDeleteDialog) {
        AlertDialog(
            title = stringResource(id = R.string.study_cancel_reservation),
            message = stringResource(R.string.study_cancel_reservation_description),
            type = AlertDialogType.CREATE_DELETE,
            onDismissRequest = { showDeleteDialog = false },
            primaryButton = DialogButtonConfig(stringResource(R.string.study_leave)) {
                showDeleteDialog = false
            },
            secondaryButton = DialogButtonConfig(stringResource(R.string.study_cancel)) {
                // The dialog flag is not reset here. On success the screen is left, and onError
                // closes the dialog and shows a snackbar after a failed delete.
                uiState.reservation?.queueItemUUID?.let {
                    // Runs only when the loaded reservation has a queueItemUUID. If it is null,
                    // pressing the button does nothing and the dialog stays open.
                    viewModel.deleteReservation(
                        uuid = it,
                        onSuccess = {
                            navigation.navigateToStudyMainScreenWithMessage(cancelText)
                        },
                        onError = {
                            showDeleteDialog = false
                            coroutineScope.launch {
                                snackbarHostState.showSnackbar(deleteErrorText)
                            }
                        }
                    )
                }
            }
        )
    }

    // When no snackbar is active, the host is still given the incoming snackbarMessage, or an
    // empty string if it is null.
    Scaffold(
        snackbarHost = {
            CustomSnackBarHost(
                snackbarHostState,
                message = snackbarHostState.currentSnackbarData?.message ?: snackbarMessage.orEmpty()
            )
        },
        content = {paddingValues ->
            BackArrowScreen(
                title = stringResource(R.string.study_activity_reservation_detail_title),
                onBackClick = { navigation.navigateBack() },
                disableScroll = true,
                bottomBar = {
                    if (!uiState.isLoading && !uiState.isError && uiState.reservation != null) {
                        // The button's label and its enabled flag both come from
                        // canCancelReservation. For example, when it is false, the button is
                        // disabled and reads "cancel not available".
                        val text = if (canCancelReservation) {
                            stringResource(R.string.study_detail_cancel)
                        } else {
                            stringResource(R.string.study_cancel_not_available)
                        }

                        // The bar is composed only after a successful load with a reservation
                        // present, so the dialog it opens always has reservation data to act on.
                        ButtonBottomBar(
                            onClick = { showDeleteDialog = true },
                            buttonText = text,
                            buttonEnabled = canCancelReservation,
                            backgroundColor = AppTheme.colors.backgroundDefault,
                            buttonColor = AppTheme.colors.backgroundAccentDestructive,
                            disabledColor = AppTheme.colors.backgroundInput,
                            disabledTextColor = AppTheme.colors.textNormal
                        )
                    }
                },
                content = {
                    if (uiState.isLoading) {
                        LoadingPlaceholder()
                    } else if (uiState.isError || reservation == null) {
                        // Also covers a finished load that left reservation null. Retry calls the
                        // same loader as the initial effect.
                        ErrorPlaceholder(
                            message = stringResource(R.string.no_connection_message),
                            buttonOnclick = { reservationUUID?.let { viewModel.loadReservationDetail(it) } }
                        )
                    } else {
                        StudyReservationDetailContent(
                            reservation = reservation,
                            imageUrl = imageUrl,
                            viewModel = viewModel
                        )
                    }
                }
            )
        }
    )
}

/**
 * Renders a loaded reservation. It reads formatters, topic items and loading state from the passed
 * view model instead of taking them as separate parameters.
 */
@Composable
fun StudyReservationDetailContent(
    reservation: StudyReservationResponseDto,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    viewModel: ReservationsDetailViewModel
) {
    // Scrolling is applied here because BackArrowScreen is called with disableScroll = true. The
    // bottom padding adds the navigation bar inset to d16, so the last card can scroll clear of
    // the system bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimensions.d16)
            .padding(
                bottom = AppDimensions.d16 + WindowInsets.navigationBars.asPaddingValues()
                    .calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(AppDimensions.d8))
        // The title is the reservation label, a space, then ticketNumber; imageUrl may be null.
        SummaryCard(title = stringResource(R.string.study_reservation) + " " + reservation.ticketNumber,
            imageUrl = imageUrl) {
            // Joins the formatted wanted day and the formatted actual meet start with a comma into
            // a single row.
            SummaryRow(
                content = "${viewModel.formatWantedDay(reservation.wantedDay)}, ${viewModel.formatActualMeetTime(reservation.actualMeetStart)}",
                description = stringResource(R.string.study_date_and_time),
                iconRes = R.drawable.study_time_icon
            )

            SummaryRow(
                content = reservation.assistantDoor,
                description = stringResource(R.string.study_assistant_door_number),
                iconRes = R.drawable.ic_study,
                iconTint = AppTheme.colors.iconAccentPrimary
            )

            SummaryRow(
                content = reservation.assistantName,
                description = stringResource(R.string.study_assistant_name),
                iconRes = R.drawable.ic_user,
                iconTint = AppTheme.colors.iconAccentPrimary
            )

            // Shows the value of formatWantedDayMinusOne for the wanted day under the "cancel
            // available until" label.
            SummaryRow(
                content = viewModel.formatWantedDayMinusOne(reservation.wantedDay),
                description = stringResource(R.string.study_cancel_available_until),
                iconRes = R.drawable.ic_clear,
                iconTint = AppTheme.colors.iconAccentPrimary
            )
        }

        Spacer(modifier = Modifier.height(AppDimensions.d12))

        SummaryCard(titleRes = R.string.study_chosen_topics) {
            // Collects the state again inside the card, so the topic list recomposes with
            // uiState.studyProblemItems independently of the caller.
            val uiState = viewModel.state.collectAsState().value
            val items = uiState.studyProblemItems

            if (uiState.isLoading) {
                LoadingPlaceholder()
            } else {
                // Adds one row per selected topic item, using the view model for the name and
                // description. An empty list leaves the card with only its title.
                items.forEach { item ->
                    SummaryRow(
                        content = viewModel.getSelectedProblemName(item),
                        description = viewModel.getSelectedProblemDescription(item),
                        iconRes = R.drawable.ic_study_issue
                    )
                }
            }
        }
    }
}
