/*
 * Shows the absolvent profile screen, driven by two state flows from AbsolventsProfileViewModel:
 * the profile data and a UI state. On first composition it asks the view model whether a reload is
 * needed. It then renders a loading placeholder, an error screen or a lazy list of profile items.
 * A snackbar appears whenever the UI state flags saved changes, and hiding it resets that flag
 * through changeSnackBarState(false). While showLogoutDialog is true, a confirmation dialog
 * overlays the content; confirming logs out and opens the login screen with the back stack
 * cleared.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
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
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter

@Composable
fun AbsolventsProfileScreen(navigation: IAbsolventsNavigationRouter, viewModel: AbsolventsProfileViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // remember keeps the same host across recompositions, so a snackbar being shown is not lost
    // when state changes recompose the screen.
    val snackState = remember { SnackbarHostState() }
    val absolventProfile by viewModel.absolventProfile.collectAsState()
    val uiState by viewModel.state.collectAsState()

    // A Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = { viewModel.checkReloadState(navigation) })

    // Keyed on the flag, so the effect restarts each time the flag flips; when it turns false, the
    // previous coroutine and its suspended showSnackbar call are cancelled.
    LaunchedEffect(key1 = uiState.showChangesSavedSnackBar) {
        if (uiState.showChangesSavedSnackBar) {
            val result = snackState.showSnackbar(context.resources.getString(uiState.snackBarMessage))
            // Only a timeout or swipe dismissal resets the flag here; the hide text in the host
            // resets it directly by calling changeSnackBarState(false).
            when (result) {
                SnackbarResult.Dismissed -> {
                    viewModel.changeSnackBarState(false)
                }

                else -> {}
            }
        }
    }


    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_profile_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        snackbarHost = {
            CustomSnackBarHost(
                hostState = snackState,
                message = stringResource(id = uiState.snackBarMessage),
                icon = uiState.snackBarIcon,
                action = {
                    Text(stringResource(id = R.string.absolvents_profile_snackbar_hide),
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.D16)
                            .clickable { viewModel.changeSnackBarState(false) },
                        style = CalvalorTypography.confirm)
                })
        }) {

        if (uiState.showLogoutDialog) {
            // A dismiss request and the cancel button both call toggleShowLogoutDialog, which
            // closes the dialog; the confirm button instead passes navigation to logOut as a
            // callback.
            AlertDialog(stringResource(id = R.string.sign_out_dialog_title), stringResource(id = R.string.sign_out_dialog_desc), AlertDialogType.DELETE,
                {
                    viewModel.toggleShowLogoutDialog()
                },
                DialogButtonConfig(stringResource(id = R.string.sign_out_dialog_title), onClick = {
                    viewModel.logOut { navigation.navigateToLogin(deleteBackStack = true) }
                }),
                DialogButtonConfig(stringResource(id = R.string.timetable_dialog_dismiss), onClick = {
                    viewModel.toggleShowLogoutDialog()
                }))
        }

        when {
            // Loading is checked before error, so if both flags are set, the placeholder wins.
            uiState.isLoading -> LoadingPlaceholder()
            uiState.isError -> AbsolventErrorScreen()
            else -> LazyColumn(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
                // Navigation and the view model are passed to the item builder so list rows can
                // reach them.
                absolventsProfileItems(absolventProfile, navigation, viewModel)
            }
        }

    }
}
