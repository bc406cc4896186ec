/*
 * Renders the attendance work-evidence dashboard as a Compose screen driven by the state flow of
 * AttendanceDashboardViewModel. AttendanceDashboard collects that state, ties lifecycle resume and
 * pause to the view model's snackbar flag, and picks a loading, error or content body.
 * AttendanceDashboardContent then lays out the contract header and, for contracts whose hodinysedi
 * is "1" and hodinysedisap is 1.0, the month summary and actions. The same two-field check also
 * gates the bottom-bar button and the top-bar icon, so the three stay in step only while each copy
 * is kept identical. Navigation leaves through the IAttendanceNavigationRouter passed in, via
 * openWorkingHours and openAttendanceRecord.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.daysOfMonth.MappedDaysOfMonth
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.utils.ObserveLifecycleEvents

/**
 * When no view model is passed, hiltViewModel() supplies one scoped to the current
 * ViewModelStoreOwner, and callers such as previews can pass their own instead.
 */
@Composable
fun AttendanceDashboard(
    navigation: IAttendanceNavigationRouter, viewModel: AttendanceDashboardViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new emission, and every read below goes
    // through state.value so it sees the latest one.
    val state = viewModel.state.collectAsState()
    val owner = LocalLifecycleOwner.current
    // Remembered so the same host survives recomposition, because the LaunchedEffect below and the
    // snackbarHost slot must share this one instance.
    val snackbarHostState = remember { SnackbarHostState() }

    // On each resume the flag is read again through getShowSnackbarFromDatastore, and on pause it
    // is set false, so whether the snackbar appears after returning depends only on that fresh
    // read.
    ObserveLifecycleEvents(lifecycleOwner = owner, onResume = {
        return@ObserveLifecycleEvents viewModel.getShowSnackbarFromDatastore()
    }, onPause = {
        return@ObserveLifecycleEvents viewModel.setShowSnackBar(false)
    })

    // The effect is keyed on the flag, so it restarts whenever showSnackbar changes, and a change
    // to false cancels the coroutine still suspended in showSnackbar, which removes the snackbar.
    LaunchedEffect(state.value.showSnackbar) {
        if (state.value.showSnackbar) {
            // This suspends until the snackbar is dismissed or its action is performed, and the
            // custom host below is given state.value.snackbarText separately from this message
            // argument.
            val result = snackbarHostState.showSnackbar(message = "")
            when (result) {
                // Only a dismissal resets the flag. ActionPerformed leaves showSnackbar true, so
                // the key does not change and the effect does not run again.
                SnackbarResult.Dismissed -> viewModel.setShowSnackBar(false)
                else -> {}
            }
        }
    }

    // Each slot lambda below reads state.value when it composes, so the buttons and icons follow
    // the state without any extra wiring. Back clicks go straight to navigation.navigateBack.
    BackArrowScreen(title = stringResource(R.string.attendance_agenda_work_evidence),
        drawFullScreenContent = true,
        showBackArrow = true,
        onBackClick = {
            navigation.navigateBack()
        },
        floatingActionButton = {
            //Adding new working hours
            if (!state.value.isLoading && !state.value.isError) {
                // Both fields must match exactly. When selectedContract is null, the ?.
                // comparisons yield null and the button stays hidden. The button is enabled only
                // when daysOfMonth?.isSubmitted is false, so a null month or a submitted one
                // disables it.
                if (state.value.selectedContract?.hodinysedi == "1" && state.value.selectedContract?.hodinysedisap == 1.0) {
                    ButtonBottomBar(
                        onClick = {
                            openWorkingHours(
                                navigation, state.value
                            )
                        },
                        buttonText = stringResource(R.string.attendance_record_working_hours_button),
                        buttonEnabled = state.value.daysOfMonth?.isSubmitted == false,
                        AppTheme.colors.backgroundDefault
                    )
                }
            }
        }, snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackbarHostState,
                message = state.value.snackbarText,
                icon = R.drawable.ic_check,
                {},
                null,
                true
            )
        }, actions = {
            //Time measurement
            if (!state.value.isLoading && !state.value.isError) {
                if (state.value.selectedContract != null) {
                    if (state.value.selectedContract?.hodinysedi == "1" && state.value.selectedContract?.hodinysedisap == 1.0) {
                        // The box gets its own remembered interaction source and a bounded ripple,
                        // and a tap passes the current state.value snapshot to
                        // openAttendanceRecord.
                        Box(modifier = Modifier
                            .padding(end = AppDimensions.d16)
                            .size(AppDimensions.d40)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(
                                    bounded = true,
                                    radius = AppDimensions.d20
                                ),
                                onClick = {
                                    openAttendanceRecord(
                                        router = navigation, state = state.value
                                    )
                                }), contentAlignment = Alignment.Center) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_document),
                                tint = AppTheme.colors.iconAccentPrimary,
                                contentDescription = null
                            )

                        }
                    }
                }
            }
        }) {
        // Loading takes precedence over isError, so when both are true only the loading
        // placeholder shows.
        if (state.value.isLoading) {
            LoadingPlaceholder()
        } else if (state.value.isError) {
            // This retry restarts from loadData, as does the fallback error below.
            ErrorPlaceholder(
                buttonOnclick = {
                    viewModel.loadData()
                },
                message = stringResource(R.string.no_connection_message)
            )
        } else {
            // The !! below depend on this check. A missing contract or month is shown as the same
            // error as a failed load, and its retry calls loadData too.
            if (state.value.selectedContract != null && state.value.daysOfMonth != null) {
                // The contract list from state may be null and is passed as it is. The two !! are
                // covered by the surrounding null check.
                AttendanceDashboardContent(
                    navigation,
                    state.value.employmentContract,
                    viewModel,
                    state.value.selectedContract!!,
                    state.value.daysOfMonth!!
                )
            } else {
                ErrorPlaceholder(
                    message = stringResource(R.string.no_connection_message),
                    buttonOnclick = {
                        viewModel.loadData()
                    }
                )
            }
        }
    }
}

@Composable
private fun AttendanceDashboardContent(
    router: IAttendanceNavigationRouter,
    contracts: List<MappedEmploymentContract>?,
    model: AttendanceDashboardViewModel,
    selectedContract: MappedEmploymentContract,
    daysOfMonth: MappedDaysOfMonth
) {
    // Items are built from the non-null contract and month given here rather than from state, and
    // only horizontal padding is applied around them.
    LazyColumn(contentPadding = PaddingValues(horizontal = AppDimensions.d16), content = {
        item {
            // The header is the first item for every contract, whatever its hodinysedi values, and
            // it receives the view model along with the full list.
            contractHeader(contracts, selectedContract, model)
        }
        if (selectedContract.hodinysedi == "1" && selectedContract.hodinysedisap == 1.0) {
            // Summary and actions follow the header in this order, and only monthActions is given
            // the router.
            item {
                monthSummary(selectedContract, daysOfMonth)
            }
            item {
                monthActions(daysOfMonth, router, selectedContract)
            }
        } else {
            // Contracts without hour recording only get a placeholder row
            item {
                // The message is limited to two lines with an ellipsis, so a longer translation is
                // cut off rather than growing the row.
                Row(modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = AppDimensions.d12, top = AppDimensions.d8),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            modifier = Modifier.padding(top = AppDimensions.d8),
                            text = stringResource(R.string.attendance_time_fund_missing),
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            style = AppTheme.typography.body2
                        )
                    })
            }
        }
    })
}
