/*
 * Shows the edit screen for an absolvent profile, reading two flows from the view model: the UI
 * state and the profile being edited. The UI state decides three things: whether a loading
 * placeholder, an error screen or the tabbed editor is shown; whether a snackbar appears; and
 * whether the save dialog is open. Each new profile emission re-runs the unsaved-changes check
 * that colours the save action. Leaving with unsaved changes opens the save dialog instead of
 * navigating, and navigation back carries flags saying whether the caller should refresh and
 * whether the save failed.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2Medium
import cz.calvalor.pef.smartpef.common.themeOld.subtitle2MediumGreen
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.Tabs
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.absolvents.navigation.IAbsolventsNavigationRouter
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun AbsolventsProfileEdit(navigation: IAbsolventsNavigationRouter, viewModel: AbsolventsProfileEditViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    val focusManager = LocalFocusManager.current
    // Pressing Done moves focus to the next field below, so the user can walk through the form
    // from the keyboard; the profile and contact tabs share this one instance.
    val keyboardActionsDown = KeyboardActions(
        onDone = { focusManager.moveFocus(FocusDirection.Down) }
    )

    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackState = remember { SnackbarHostState() }

    val uiState by viewModel.state.collectAsState()

    val absolventProfile by viewModel.absolventProfile.collectAsState()

    // Held in Compose state so that changing it recomposes the save action with the other text
    // style.
    val isDataChanged = remember {
        mutableStateOf(false)
    }

    // Keyed on the flag, so the effect restarts whenever the flag flips. showSnackbar suspends
    // until the snackbar closes. On Dismissed the flag is reset to false, which lets a later true
    // start a new snackbar. On ActionPerformed the flag is left unchanged.
    LaunchedEffect(key1 = uiState.showSnackBar) {
        if (uiState.showSnackBar) {
            val message = context.resources.getString(uiState.snackBarMessage)
            val result = snackState.showSnackbar(message)
            when (result) {
                SnackbarResult.Dismissed -> {
                    viewModel.changeSnackBarState(false)
                }

                SnackbarResult.ActionPerformed -> {
                    return@LaunchedEffect
                }
            }
        }
    }

    // Runs on the first composition and again on each new profile value. It keeps the highlight in
    // step with the latest edits.
    LaunchedEffect(absolventProfile) {
        isDataChanged.value = viewModel.checkAbsolventDataChanged()
    }

    if (uiState.showSaveDialog) {
        AlertDialog(
            title = stringResource(id = R.string.common_save_changes),
            message = stringResource(id = R.string.absolvents_you_have_unsaved_changes),
            type = AlertDialogType.SAVE,
            onDismissRequest = { viewModel.showSaveDialog(false) },
            primaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.save_button),
                onClick = {
                    coroutineScope.launch {
                        // editAbsolvent returns a job, and join suspends until the save finishes,
                        // so the result is known before navigating. Because uiState is a delegated
                        // state, reading it inside the coroutine on the next line gets the value
                        // current after the save.
                        viewModel.editAbsolvent().join()
                        Log.e("error", uiState.updateSuccesfull.toString())
                        // Asks the previous screen to refresh, and sets changeError when the save
                        // was not reported as successful.
                        navigation.navigateBackWithRefresh(refresh = true, changesVisible = false, changeError = !uiState.updateSuccesfull)
                    }
                    viewModel.showSaveDialog(false)
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(id = R.string.common_dont_save),
                onClick = {
                    navigation.navigateBack()
                    viewModel.showSaveDialog(false)
                }
            )
        )
    }

    BackArrowScreen(
        title = stringResource(id = R.string.absolvents_edit_profile_button),
        drawFullScreenContent = true,
        onBackClick = {
            focusManager.clearFocus()
            if (!viewModel.checkAbsolventDataChanged()) {
                // With nothing unsaved, updateSuccesfull becomes the refresh flag. The previous
                // screen therefore refreshes only if an earlier save on this screen succeeded.
                navigation.navigateBackWithRefresh(uiState.updateSuccesfull)
            } else {
                viewModel.showSaveDialog(true)
            }
        },
        actions = {
            if (!uiState.isLoading && !uiState.isError) {
                // Hidden while loading or on error, so a save cannot start before the profile data
                // is present.
                ClickableText(
                    text = AnnotatedString(stringResource(id = R.string.absolvents_save_edit).uppercase()),
                    modifier = Modifier.padding(end = AppDimensions.D16),
                    style = if (isDataChanged.value) calvalorTypography.subtitle2MediumGreen
                    else calvalorTypography.subtitle2Medium,
                    onClick = {
                        if (viewModel.checkAbsolventDataChanged()) {
                            focusManager.clearFocus()
                            // Not joined here, so the screen stays open. Any outcome shows up only
                            // through later uiState updates.
                            viewModel.editAbsolvent()
                            // Cleared right away instead of waiting for the save. The next profile
                            // emission recomputes it through the effect above.
                            isDataChanged.value = false
                        }
                    }
                )
            }
        },
        snackbarHost = {
            CustomSnackBarHost(
                hostState = snackState,
                message = stringResource(id = uiState.snackBarMessage),
                icon = uiState.snackBarIcon,
                action = {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.D16)
                            .clickable {
                                // Resets the flag directly, the same way the Dismissed branch of
                                // the snackbar effect does.
                                viewModel.changeSnackBarState(false)
                            },
                        text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
                        style = calvalorTypography.confirm
                    )
                }
            )
        },
        content = {
            when {
                // Checked before isError, so loading takes precedence when both are true.
                uiState.isLoading -> {
                    LoadingPlaceholder()
                }

                uiState.isError -> {
                    AbsolventErrorScreen()
                }

                else -> {
                    Column {
                        // The tab order here must match the order of the content list below. Both
                        // are tied to the same pagerState and matched by index.
                        Tabs(
                            tabs = listOf(
                                ProfileEditTabItem.Profile,
                                ProfileEditTabItem.Preference,
                                ProfileEditTabItem.Contact
                            ),
                            pagerState = pagerState
                        )

                        // Each entry is a lambda, so a tab's composable is only composed when the
                        // pager shows that page. The profile tab also gets the navigation
                        // callbacks for degrees and login.
                        TabsContent(
                            pagerState = pagerState,
                            content = listOf(
                                { AbsolventsProfileEditProfileTab(viewModel, keyboardActionsDown, navigation::navigateToDegrees, navigation::navigateToLogin) },
                                { AbsolventsProfileEditPreferenceTab(viewModel) },
                                { AbsolventsProfileEditContactTab(viewModel, keyboardActionsDown) }
                            ),
                            isLoading = uiState.isLoading
                        )
                    }
                }
            }
        }
    )
}
