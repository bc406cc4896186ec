/*
 * Shows the warnings screen: a back-arrow scaffold whose body switches between loading, error,
 * empty and list views based on the view model's UI state. WarningsMainScreen collects that state
 * and wires up navigation, toolbar actions and a snackbar. WarningsMainStates picks which view to
 * draw. WarningsMainContent draws the list with pull-to-refresh. Reloading always goes through the
 * view model's initWarnings, either from the error placeholder's retry or from a swipe.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.BasicPlaceholder
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.warnings.communication.models.WarningsResponse
import cz.calvalor.pef.smartpef.modules.warnings.components.WarningsLoadingPlaceholder
import cz.calvalor.pef.smartpef.modules.warnings.components.WarningsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components.WarningCardItem
import cz.calvalor.pef.smartpef.modules.warnings.screens.warningsMainScreen.components.WarningsActions
import kotlinx.coroutines.launch

@Composable
fun WarningsMainScreen(
    navigation: IWarningsNavigationRouter,
    viewModel: WarningsMainViewModel = hiltViewModel()
) {
    // Each new state emitted by the view model recomposes the screen.
    val uiState by viewModel.state.collectAsState()
    // This runs on every recomposition of the screen, not once, and is given the router.
    viewModel.checkReloadState(navigation)
    val scope = rememberCoroutineScope()
    // remember keeps one host across recompositions, so a snackbar already showing is not dropped.
    val snackBarHostState = remember { SnackbarHostState() }
    BackArrowScreen(
        stringResource(id = R.string.warnings_messages_header),
        drawFullScreenContent = true,
        onBackClick = {
            navigation.navigateToStart()
        },
        snackbarHost = { CustomSnackBarHost(snackBarHostState, stringResource(R.string.common_changes_saved_successfully)) },
        actions = {
            if(!uiState.isError && !uiState.isLoading){
                // Toolbar actions appear only once loading has finished without an error.
                WarningsActions(navigation)
            }
        },
        content = {
            LaunchedEffect(uiState.isSnackBarShowing) {
                // The effect restarts whenever the flag changes, so this check skips the restart
                // caused by the flag returning to false.
                if(uiState.isSnackBarShowing){
                    scope.launch{
                        // The flag is cleared before the call because showSnackbar suspends until
                        // the snackbar is dismissed.
                        uiState.isSnackBarShowing = false
                        snackBarHostState.showSnackbar("")
                    }
                }
            }

            WarningsMainStates(viewModel, uiState)
        }
    )
}

@Composable
fun WarningsMainStates(viewModel: WarningsMainViewModel, uiState: WarningsMainUIState) {
    // Branch order matters: loading wins over error, and error wins over data. If warnings is null
    // and neither flag is set, nothing is drawn.
    when {
        uiState.isLoading -> WarningsLoadingPlaceholder()

        // Retry from the error placeholder reloads through the view model.
        uiState.isError -> WarningsSomethingWentWrongPlaceholder {
            viewModel.initWarnings()
        }

        uiState.warnings != null -> {
            // An empty but loaded list shows a dedicated placeholder instead of a blank column.
            if (uiState.warnings!!.isNotEmpty()) {
                WarningsMainContent(uiState.warnings!!, uiState, viewModel::initWarnings)
            } else {
                BasicPlaceholder(
                    R.string.warnings_no_messages,
                    R.string.warnings_no_messages_description,
                    R.drawable.reports
                )
            }
        }
    }
}

@Composable
fun WarningsMainContent(warnings: List<WarningsResponse>, uiState: WarningsMainUIState, onRefresh: () -> Unit) {
    // The refresh indicator follows the shared isLoading flag rather than separate swipe state.
    val loadingState = rememberSwipeRefreshState(isRefreshing = uiState.isLoading)
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    SwipeRefresh(
        state = loadingState,
        onRefresh = {
            coroutineScope.launch {
                // onRefresh is initWarnings as passed by WarningsMainStates, so a swipe triggers
                // the same reload as the retry button.
                onRefresh()
            }
        },
        modifier = Modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(AppDimensions.d16, AppDimensions.d16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d16),
        ) {
            // One card per response, in the order the list holds them.
            items(warnings) { warning ->
                WarningCardItem(warning) // Render each warning
            }
        }
    }
}
