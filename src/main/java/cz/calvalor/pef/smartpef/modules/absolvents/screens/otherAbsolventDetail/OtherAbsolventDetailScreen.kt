/*
 * Shows another absolvent's detail behind a back-arrow header. The screen hands the email to the
 * view model, which fetches the data and publishes it in a state flow. The screen then redraws
 * from that state, showing a loading placeholder, an error screen or the detail content.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.otherAbsolventDetail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.R

@Composable
fun OtherAbsolventDetailScreen(email: String, viewModel: OtherAbsolventDetailViewModel = hiltViewModel(), onNavigateBack: () -> Unit) {
    // Collecting the flow makes each new state recompose the branches below.
    val uiState by viewModel.state.collectAsState()
    // Set once per email; setSearchedEmail starts the fetch.
    LaunchedEffect(email) { viewModel.setSearchedEmail(email) }

    BackArrowScreen(title = stringResource(id = R.string.absolvent), disableScroll = true, onBackClick = onNavigateBack) {
        // Loading is checked first, so a state that is both loading and in error still shows the
        // placeholder.
        when{
            uiState.isLoading -> LoadingPlaceholder()
            uiState.isError -> AbsolventErrorScreen()
            else -> OtherAbsolventDetailScreenContent(uiState, viewModel)
        }
    }
}

/**
 * Hosts the detail content as the single item of a lazy list, because the outer screen has its
 * scrolling disabled.
 */
@Composable
fun OtherAbsolventDetailScreenContent(uiState: OtherAbsolventDetailUiState, viewModel: OtherAbsolventDetailViewModel) {
    // The context is passed on so that the detail content can launch the link and email intents.
    val context = LocalContext.current
    LazyColumn{
        item {AbsolventDetailContent(uiState, viewModel, context = context)  }
    }
}
