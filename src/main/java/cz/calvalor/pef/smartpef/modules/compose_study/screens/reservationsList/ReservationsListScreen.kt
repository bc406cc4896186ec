/*
 * Shows the study reservations list. The screen collects the view model's state and shows one of
 * four bodies: a loader, an error with retry, an empty placeholder, or reservations grouped by
 * day. Launched effects handle three side effects: a first login check, a redirect to login when
 * the login flag changes to false without an error, and a single snackbar whose text and icon name
 * come from the caller. `resolveIcon` and `resolveIconTint` turn that icon name into a drawable
 * and a tint.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.KotlinDateAndTimeUtils
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.modules.compose_study.data.remote.reservation.StudyReservationResponseDto
import cz.calvalor.pef.smartpef.modules.compose_study.navigation.IStudyNavigationRouter
import cz.calvalor.pef.smartpef.modules.compose_study.screens.components.ReservationListRow
import cz.calvalor.pef.smartpef.modules.compose_study.screens.reservationsList.content.EmptyStatePlaceholder
import kotlinx.coroutines.launch

@Composable
fun StudyMainScreen(
    navigation: IStudyNavigationRouter,
    snackbarMessage: String? = null,
    snackbarIconName: String? = null,
    viewModel: ReservationsListViewModel = hiltViewModel()
) {
    // Every later read goes through `uiState.value`, so any state emission recomposes the screen
    // and restarts the effects keyed on the values it reads.
    val uiState = viewModel.state.collectAsState()
    // Holds the last login flag this screen has acted on, seeded from the first composition. A
    // screen that starts already logged out is therefore not redirected until the flag changes
    // again.
    val isUserLoggedInPreviousState = remember {
        mutableStateOf(uiState.value.isUserLoggedIn)
    }
    val snackbarState = remember {
        SnackbarHostState()
    }
    val snackbarScope = rememberCoroutineScope()

    // Stops a second snackbar in this composition, even if `snackbarMessage` changes to another
    // non-empty value before it is cleared.
    val isSnackbarShown = remember {
        mutableStateOf(false)
    }

    // Runs once per entry into composition. The check is skipped after the user has opened the
    // how-to screen, so coming back from it does not re-run the login check. The argument is true
    // when no reservations are in state yet.
    LaunchedEffect(Unit) {
        if (!uiState.value.hasNavigatedToHowToScreen) {
            viewModel.isUserLoggedIn(uiState.value.reservations.isEmpty())
        }
    }

    // Redirects to login only when the login state actually changes to logged out
    LaunchedEffect(uiState.value.isUserLoggedIn) {
        // Acts only on a real change against the remembered value, so recompositions with the same
        // flag do nothing.
        if (uiState.value.isUserLoggedIn != isUserLoggedInPreviousState.value) {
            // An error state suppresses the redirect, so a failed check does not send the user to
            // login. A null flag matches neither true nor false and causes no navigation.
            if (uiState.value.isUserLoggedIn == false && !uiState.value.isError) {
                navigation.navigateToLogin(true)
            }
            // Stores the new flag even when no navigation happened, so the same value cannot
            // trigger a redirect later.
            isUserLoggedInPreviousState.value = uiState.value.isUserLoggedIn
        }
    }

    LaunchedEffect(snackbarMessage) {
        if (!snackbarMessage.isNullOrEmpty() && !isSnackbarShown.value) {
            isSnackbarShown.value = true
            // Uses the remembered scope instead of the effect's own scope, so the suspended
            // `showSnackbar` is not cancelled when `snackbarMessage` changes and the effect
            // restarts. The arguments are cleared only after the snackbar is dismissed or times
            // out.
            snackbarScope.launch {
                snackbarState.showSnackbar(
                    message = snackbarMessage,
                    duration = SnackbarDuration.Short
                )
                navigation.clearSnackbarArguments()
            }
        }
    }

    // A null login flag counts as not logged in here because of the `== true` comparison.
    ModuleIntroBottomSheet(
        "study",
        uiState.value.isUserLoggedIn == true
    ) {
        Scaffold(
            snackbarHost = {
                CustomSnackBarHost(
                    hostState = snackbarState,
                    message = snackbarMessage ?: "",
                    iconTint = resolveIconTint(snackbarIconName),
                    icon = resolveIcon(snackbarIconName)
                )
            }
        ) {
            BackArrowScreen(
                title = stringResource(R.string.study_activity_main_title),
                disableScroll = true,
                onBackClick = { navigation.navigateToStart() },
                floatingActionButton = {
                    if (!uiState.value.isLoading && !uiState.value.isError) {
                        // The new-reservation button, like the QR action below, is hidden while
                        // loading or on error, so neither action can start from an incomplete
                        // list.
                        ButtonBottomBar(
                            onClick = { navigation.navigateToFacultyScreen() },
                            buttonText = stringResource(R.string.study_fab_label_new_reservation),
                            buttonEnabled = true,
                            backgroundColor = AppTheme.colors.backgroundDefault,
                            leadingIcon = R.drawable.ic_add
                        )
                    }
                },
                actions = {
                    if (!uiState.value.isLoading && !uiState.value.isError) {
                        IconButton(
                            onClick = {
                                navigation.navigateToQRScanner()
                            },
                            modifier = Modifier,
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_qr_code),
                                    contentDescription = "qr code",
                                    modifier = Modifier.size(
                                        AppDimensions.D32,
                                        AppDimensions.D32
                                    )
                                )
                            }
                        )
                    }
                }
            ) {
                // The branch order sets the priority. For example, loading with an empty list
                // shows the loader, and an error with cached reservations shows the error, not the
                // list.
                when {
                    uiState.value.isLoading -> {
                        LoadingPlaceholder()
                    }

                    uiState.value.isError -> {
                        ErrorPlaceholder(
                            buttonOnclick = {
                                viewModel.loadReservations()
                            },
                            message = stringResource(R.string.no_connection_message)
                        )
                    }

                    uiState.value.reservations.isEmpty() -> {
                        EmptyStatePlaceholder(
                            howToOnClick = {
                                navigation.navigateToStudyHowToScreen()
                            },
                            setHasNavigatedToHowToScreen = {
                                viewModel.setHasNavigatedToHowToScreen(true)
                            }
                        )
                    }

                    else -> {
                        StudyMainScreenContent(
                            reservations = uiState.value.reservations,
                            distinctReservationDates = uiState.value.distinctReservationDates.toList(),
                            navigation = navigation
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun StudyMainScreenContent(
    reservations: List<StudyReservationResponseDto>,
    distinctReservationDates: List<String>,
    navigation: IStudyNavigationRouter,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = AppDimensions.D16)
    ) {
        // One lazy item per date, in reverse of the order the state supplies. Each item holds a
        // heading and every reservation whose `wantedDay` equals that date string exactly.
        items(distinctReservationDates.reversed()) { date ->
            Column(
                modifier = Modifier.padding(vertical = AppDimensions.D12)
            ) {
                Text(
                    text = KotlinDateAndTimeUtils.formatLongDate(date),
                    style = AppTheme.typography.subtitle1Medium,
                    color = AppTheme.colors.textHeading
                )
                // This count lets the loop skip the spacer after the last row. With 3 reservations
                // on a day, spacers follow index 0 and 1 only.
                val reservationsOnDateCount =
                    reservations.filter { it.wantedDay == date }.size
                Spacer(Modifier.height(AppDimensions.D16))

                // Filters the full list again for each date, so the work grows with dates times
                // reservations.
                reservations.filter { it.wantedDay == date }
                    .forEachIndexed { index, it ->
                        ReservationListRow(reservation = it, onClick = {
                            navigation.navigateToReservationDetail(
                                reservationUUID = it.queueItemUUID,
                                imageUrl = it.imageUrl
                            )
                        })
                        if (index < reservationsOnDateCount - 1) {
                            Spacer(Modifier.height(AppDimensions.D12))
                        }
                    }
            }
        }
    }
}

/**
 * Any name other than the two listed, including null, falls back to the checkbox drawable, the
 * same as the explicit checkbox case.
 */
fun resolveIcon(name: String?): Int {
    return when (name) {
        "ic_error_filled" -> R.drawable.ic_error_filled
        "ic_checked_checkbox" -> R.drawable.ic_checked_checkbox
        else -> R.drawable.ic_checked_checkbox
    }
}

@Composable
fun resolveIconTint(name: String?): Color {
    // Must be composable because it reads `AppTheme` colors. Only the error icon gets the
    // destructive tint, and every other name, including null, gets the primary accent.
    return when (name) {
        "ic_error_filled" -> AppTheme.colors.iconAccentDestructive
        else -> AppTheme.colors.iconAccentPrimary
    }
}
