/*
 * Shows the vacation list screen: a back-arrow scaffold holding three pager tabs of vacations (for
 * assessment, reviewed, cancelled), a floating add button and a snackbar. VacationListScreen
 * collects the view model's state once and passes that snapshot down to VacationScreenContent,
 * which lays out the tab strip and the pages. A single pager state is created at the top so the
 * add-button check and the tab content read the same current page. The snackbar is driven by the
 * showSnackbar flag in the state, and dismissing it writes the flag back to false through the view
 * model.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.attendance.data.local.AttendanceVacationsTabItems
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter
import cz.calvalor.pef.smartpef.modules.attendance.ui.components.AttendanceCustomSnackBarHost
import cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleVacation.vacationListScreen.components.VacationsTabsContent
import cz.calvalor.pef.smartpef.modules.attendance.utils.ObserveLifecycleEvents

@Composable
fun VacationListScreen(
    navigation: IAttendanceNavigationRouter,
    viewModel: VacationListViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each emission; the lambdas below read uiState.value
    // at call time, so they see the latest state.
    val uiState = viewModel.state.collectAsState()
    val owner = LocalLifecycleOwner.current
    val snackState = remember { SnackbarHostState() }
    // Hoisted here because the floating button's visibility depends on currentPage; pages 0, 1 and
    // 2 match the order of the tab list and content lambdas in VacationScreenContent.
    val pagerState = rememberPagerState()

    // The first callback loads the snackbar flag from the datastore through the view model, and
    // the second clears it; ObserveLifecycleEvents decides which lifecycle events trigger each.
    ObserveLifecycleEvents(
        owner,
        { viewModel.getShowSnackbarFromDatastore() },
        { viewModel.setShowSnackBar(false) })

    // Keyed on showSnackbar, so the effect restarts only when the flag changes; a change to false
    // cancels any running effect and then returns at once.
    LaunchedEffect(uiState.value.showSnackbar) {
        if (!uiState.value.showSnackbar) return@LaunchedEffect

        // showSnackbar suspends until the snackbar closes. The message here is empty, and
        // snackbarText is passed separately to AttendanceCustomSnackBarHost.
        val snackResult = snackState.showSnackbar(message = "")
        when (snackResult) {
            // Resetting the flag on dismissal lets a later true value change the key and show the
            // snackbar again; ActionPerformed leaves the flag untouched.
            SnackbarResult.Dismissed -> viewModel.setShowSnackBar(false)
            SnackbarResult.ActionPerformed -> {}
        }
    }

    BackArrowScreen(
        title = stringResource(R.string.attendance_vacations),
        disableScroll = true,
        onBackClick = { navigation.navigateBack() },
        floatingActionButton = {
            if (!uiState.value.isLoading && !uiState.value.isError) {
                // Shown only when the currently selected tab has some vacations
                if (uiState.value.forAssessment.isNotEmpty() && pagerState.currentPage == 0 ||
                    uiState.value.reviewed.isNotEmpty() && pagerState.currentPage == 1 ||
                    uiState.value.cancelled.isNotEmpty() && pagerState.currentPage == 2
                ) {
                    // Example: on page 1 with reviewed empty, no button appears even if
                    // forAssessment has items; the same check also hides it while loading or after
                    // an error.
                    FloatingActionButton(
                        modifier = Modifier.offset(y = AppDimensions.D8),
                        onClick = { navigation.navigateToNewVacationScreen() },
                        backgroundColor = AppTheme.colors.iconAccentPrimary,
                        elevation = FloatingActionButtonDefaults.elevation(AppDimensions.D0)
                    ) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        },
        snackbarHost = {
            AttendanceCustomSnackBarHost(
                hostState = snackState,
                message = uiState.value.snackbarText,
                icon = R.drawable.ic_check,
                {},
                null,
                true
            )
        },
        actions = {},
        content = {
            VacationScreenContent(
                navigation = navigation,
                uiState = uiState.value,
                pagerState = pagerState,
                reloadListDataIfErrorOnClick = { viewModel.loadVacations() },
                isLoading = uiState.value.isLoading
            )
        }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun VacationScreenContent(
    navigation: IAttendanceNavigationRouter,
    uiState: VacationListScreenUiState,
    pagerState: PagerState,
    reloadListDataIfErrorOnClick: () -> Unit,
    isLoading: Boolean,
) {
    // This order fixes which page each tab selects and must stay aligned with the order of the
    // content lambdas passed to TabsContent below.
    val list = listOf(
        AttendanceVacationsTabItems.ForAssesment,
        AttendanceVacationsTabItems.Assesed,
        AttendanceVacationsTabItems.Cancelled
    )
    Column(
        modifier = Modifier.background(AppTheme.colors.backgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = AppDimensions.D16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(bottom = AppDimensions.D12),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // CustomTabs gets the same pagerState as TabsContent, so the tab strip and the
                // pages share one selected page.
                CustomTabs(
                    tabs = list,
                    pagerState = pagerState
                )
            }
        }

        // Pages are matched to tabs by list position. isLoading, isError and the reload callback,
        // which calls loadVacations on the view model, are passed to TabsContent, which decides
        // how to use them.
        TabsContent(
            pagerState = pagerState,
            content = listOf(
                {
                    // Each page receives only its own category's list from the state snapshot,
                    // along with the navigation router.
                    VacationsTabsContent(
                        vacations = uiState.forAssessment,
                        navigation = navigation,
                    )
                },
                {
                    VacationsTabsContent(
                        vacations = uiState.reviewed,
                        navigation = navigation
                    )
                },
                {
                    VacationsTabsContent(
                        vacations = uiState.cancelled,
                        navigation = navigation
                    )
                }
            ),
            isLoading = isLoading,
            isError = uiState.isError,
            reloadListDataIfErrorOnClick = reloadListDataIfErrorOnClick
        )
    }
}
