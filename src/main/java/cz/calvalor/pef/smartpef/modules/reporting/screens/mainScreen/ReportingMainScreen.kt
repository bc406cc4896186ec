/*
 * Shows the user's reports in a two-tab pager, drawn from the state flow of
 * ReportingMainViewModel. On entry it asks the view model for the stored snackbar flag and for the
 * login state. Later effects react to those state fields: they send a logged-out user to login,
 * and they show the sent-report snackbar once and then clear the flag. Each tab renders its own
 * list, and a tap on a row opens the detail screen for that report's id.
 */
package cz.calvalor.pef.smartpef.modules.reporting.screens.mainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.BasicPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.modules.reporting.data.model.ReportResponse
import cz.calvalor.pef.smartpef.modules.reporting.navigation.IReportingNavigationRouter
import cz.calvalor.pef.smartpef.modules.reporting.screens.components.ReportRowComponent

/**
 * Because this lambda is top-level, it is created once, so each recomposition passes the button
 * the same content; the null contentDescription makes screen readers skip the icon.
 */
internal val addReportIcon = 
        @Composable {
            Icon(
                painterResource(R.drawable.fab_add),
                contentDescription = null,
                tint = AppTheme.colors.iconAccentWhite
            )
        }

/**
 * Passed as bottomBar so the screen has no bottom bar content.
 */
internal val emptyBottomBar = 
                @Composable { }

/**
 * Typed as a LazyItemScope extension so it can be passed straight to item(content = ...) in
 * ReportsList.
 */
internal val floatingButtonClearance: @Composable LazyItemScope.() -> Unit = 
                            { // <-- This is your spacer
                                Spacer(modifier = Modifier.height(AppDimensions.d64))
                            }

/**
 * The user's own reports in two tabs (in process, solved) with a button for a new report. Every
 * time the screen is shown it checks the login, so a logged-out user is sent to the login screen,
 * and it shows the snackbar that a sent report asked for.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ReportingMainScreen(
    navigation: IReportingNavigationRouter,
    viewModel: ReportingMainViewModel = hiltViewModel()
) {
    // Each state the view model emits recomposes the screen through this delegate.
    val uiState by viewModel.state.collectAsState()
    // Starts on page 0, which is the in-process tab.
    val pagerState = rememberPagerState(0)
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so this runs once each time the screen enters composition and not on
    // recompositions; the snackbar flag is requested before the login check.
    LaunchedEffect(Unit) {
        viewModel.getShowSnackbarFromDatastore()
        viewModel.isUserLoggedIn()
    }

    // The login state seen on entering, so that coming back from the login (still false until the
    // check above returns) doesn't open the login again; only a change to logged out does.
    val isUserLoggedInPreviousState = remember { mutableStateOf(uiState.userIsLoggedIn) }
    // Runs again whenever the login value changes. Example: on a fresh entry the stored value is
    // null; the check yields false, which differs, so login opens and false is stored. On return
    // the stored value starts as false, so nothing happens until the check yields true, which is
    // only recorded.
    LaunchedEffect(uiState.userIsLoggedIn) {
        if (uiState.userIsLoggedIn != isUserLoggedInPreviousState.value) {
            if (uiState.userIsLoggedIn == false) {
                navigation.navigateToLogin()
            }
            // Because the value is recorded, the same value never triggers navigation twice; a
            // change from null to true navigates nowhere.
            isUserLoggedInPreviousState.value = uiState.userIsLoggedIn
        }
    }

    // showSnackbar suspends until the snackbar is dismissed or times out, so the flag is reset
    // only after it has been shown; the reset stops this effect from showing it again.
    LaunchedEffect(uiState.showSnackbar) {
        if (uiState.showSnackbar) {
            snackbarHostState.showSnackbar("")
            viewModel.setShowSnackBar(false)
        }
    }

    BackArrowScreen(
        title = stringResource(R.string.reporting_module_name),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateToStart() },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navigation.navigateToReportTypeScreen() },
                backgroundColor = AppTheme.colors.backgroundAccentPrimary,
                content = addReportIcon
            )
        },
        bottomBar = emptyBottomBar,
        snackbarHost = {
            CustomSnackBarHost(snackbarHostState, stringResource(R.string.reporting_report_sent))
        }
    ) {
        // After an error, retry calls isUserLoggedIn again, the same call made on entry.
        Column(modifier = Modifier.fillMaxSize()) {
            // CustomTabs and TabsContent get the same pagerState, so the selected tab and the
            // shown page read one state.
            CustomTabs(tabs = uiState.tabs, pagerState = pagerState)
            // The page order follows uiState.tabs: in process first, then solved.
            TabsContent(
                pagerState = pagerState,
                content = listOf(
                    { ReportsList(uiState.inProcessReports, navigation) },
                    { ReportsList(uiState.solvedReports, navigation) }
                ),
                isLoading = uiState.isLoading,
                isError = uiState.failure,
                reloadListDataIfErrorOnClick = { viewModel.isUserLoggedIn() }
            )
        }
    }
}

/**
 * Renders one tab's reports; a tap on a row routes to that report's detail screen.
 */
@Composable
private fun ReportsList(
    reports: List<ReportResponse>?,
    navigation: IReportingNavigationRouter
) {
    // A null list and an empty list both give the no-reports placeholder, so a list that hasn't
    // arrived yet looks empty here.
    if (reports.isNullOrEmpty()) {
        BasicPlaceholder(
            R.string.reporting_no_reports_title,
            R.string.reporting_no_reports_description,
            R.drawable.reports
        )
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d16)
        ) {
            // Rows are keyed by report id so they keep their identity when the list changes;
            // Compose needs unique keys, so two reports with the same id would throw. The id is
            // turned into a Long for the detail route.
            items(reports, key = { it.id }) { report ->
                ReportRowComponent(
                    report = report,
                    onClick = { navigation.navigateToReportDetailScreen(report.id.toLong()) }
                )
            }
            // Keeps the last card clear of the floating button.
            item(content = floatingButtonClearance)
        }
    }
}
