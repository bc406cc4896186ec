/*
 * Draws the Support screen and ties a one-off confirmation to a flag that the view model reads
 * from the data store. On entry the view model loads the flag. When the flag turns true, the
 * snackbar is shown through a remembered SnackbarHostState, and a dismissal clears the flag
 * through the view model. The two rows either start FAQActivity directly or ask the router for the
 * report screen.
 */
package cz.calvalor.pef.smartpef.modules.settings.screens.support

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.faq.activity.FAQActivity
import cz.calvalor.pef.smartpef.modules.settings.navigation.ISettingsNavigationRouter

/**
 * Support: the FAQ module and a problem report. A report sent from here is confirmed by a
 * snackbar when the user comes back.
 */
@Composable
fun SupportScreen(
    navigation: ISettingsNavigationRouter,
    viewModel: SupportScreenViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.state.collectAsState()
    val message = stringResource(id = R.string.problems_new_upload_complete)
    // remember keeps one host state across recompositions, so a snackbar already on screen is not
    // dropped when the screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        viewModel.getShowSnackbarFromDatastore()
    }
    // The effect is keyed on the flag, so it restarts each time the flag changes and does nothing
    // while it is false. showSnackbar suspends until the snackbar goes away, and only a Dismissed
    // result clears the flag. If the user leaves while the snackbar shows, the coroutine is
    // cancelled before the flag is cleared, so the flag stays set and the snackbar comes back on
    // the next visit.
    LaunchedEffect(uiState.showSnackbar) {
        if (!uiState.showSnackbar) return@LaunchedEffect
        if (snackbarHostState.showSnackbar(message) == SnackbarResult.Dismissed) {
            viewModel.setShowSnackBar(false)
        }
    }

    BackArrowScreen(
        title = stringResource(id = R.string.settings_support_tab),
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            CustomSnackBarHost(hostState = snackbarHostState, message = message)
        }
    ) {
        Column(
            modifier = Modifier.padding(AppDimensions.D16),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D8)
        ) {
            // The FAQ row opens FAQActivity with an explicit intent, outside the settings graph,
            // while the report row below stays inside the graph through the router.
            TextRowLeadingTrailing(
                modifier = Modifier.height(AppDimensions.D48),
                leadingComposable = ComposableSingletonsSupportScreenKt.faqIcon,
                text = ComposableSingletonsSupportScreenKt.faqText,
                onClick = { context.startActivity(Intent(context, FAQActivity::class.java)) },
                trailingComposable = ComposableSingletonsSupportScreenKt.emptyTrailing
            )
            TextRowLeadingTrailing(
                modifier = Modifier.height(AppDimensions.D48),
                leadingComposable = ComposableSingletonsSupportScreenKt.reportProblemIcon,
                text = ComposableSingletonsSupportScreenKt.reportProblemText,
                onClick = { navigation.navigateToSendReport() },
                trailingComposable = ComposableSingletonsSupportScreenKt.emptyTrailing
            )
        }
    }
}
