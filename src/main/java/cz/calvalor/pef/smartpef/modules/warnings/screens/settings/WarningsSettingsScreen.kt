/*
 * A Compose screen for choosing which audiences receive warnings, backed by
 * WarningsSettingsViewModel through its state flow. Taps on the switch, the rows, save and
 * sign-out go to the view model, which publishes a new state that redraws the screen. Two dialog
 * flags are kept in local composable state and are set only by the back handler. Depending on the
 * state, WarningsSettingsStates shows a loading view, an error view or the editable list.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.SignOutButton
import cz.calvalor.pef.smartpef.compose.components.TitleDescriptionText
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.warnings.components.WarningsChooseAllSwitchRow
import cz.calvalor.pef.smartpef.modules.warnings.components.WarningsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import cz.calvalor.pef.smartpef.modules.warnings.screens.settings.components.WarningsSettingsRow

@Composable
fun WarningsSettingsScreen(
    navigation: IWarningsNavigationRouter,
    viewModel: WarningsSettingsViewModel = hiltViewModel()
) {
    // Collecting as state makes every new value emitted by the view model recompose this function
    // with the fresh uiState.
    val uiState by viewModel.state.collectAsState()
    // Kept with remember so the flag survives recompositions; because of the else-if below,
    // showDialog wins if both flags are ever true.
    var showDialog by remember { mutableStateOf(false) }
    var showSaveErrorDialog by remember { mutableStateOf(false) }

    // This runs on every recomposition, not once, so the view model receives the router again each
    // time the screen redraws.
    viewModel.setNavigation(navigation)

    if (showDialog) {
        // The save button here calls saveAudience and closes the dialog but does not call
        // navigateBack itself, unlike the "don't save" button.
        AlertDialog(
            title = stringResource(R.string.common_save_changes),
            message = stringResource(R.string.settings_you_have_unsaved_changes),
            type = AlertDialogType.SAVE,
            onDismissRequest = { showDialog = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.save_button),
                onClick = {
                    viewModel.saveAudience()
                    showDialog = false
                }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_dont_save),
                onClick = {
                    navigation.navigateBack()
                    showDialog = false
                },
            )
        )
    } else if (showSaveErrorDialog) {
        // Shown when there are edits but no audience is selected; "back to editing" only closes
        // the dialog, while "don't save" drops the edits and leaves.
        AlertDialog(
            title = stringResource(R.string.common_save_changes),
            message = stringResource(R.string.warnings_save_audience_error),
            type = AlertDialogType.SAVE,
            onDismissRequest = { showSaveErrorDialog = false },
            primaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_back_to_editing),
                onClick = { showSaveErrorDialog = false }
            ),
            secondaryButton = DialogButtonConfig(
                text = stringResource(R.string.common_dont_save),
                onClick = {
                    navigation.navigateBack()
                    showSaveErrorDialog = false
                },
            )
        )
    }

    // The back handler picks one of three outcomes: with changes made and at least one audience
    // selected, the save prompt opens; with changes made and none selected, the error dialog
    // opens; with no changes, the screen navigates back at once.
    BackArrowScreen(
        title = stringResource(R.string.warrnings_settings_title),
        // the audience list scrolls by itself
        disableScroll = true,
        onBackClick = {
            if (uiState.wereChangesMade && uiState.isLeastOneSelected) {
                // The same condition enables the bottom save button, so this prompt and that
                // button cover the same case.
                showDialog = true
            } else if (uiState.wereChangesMade) {
                showSaveErrorDialog = true
            } else {
                navigation.navigateBack()
            }
        },
        bottomBar = {
            CustomButton(
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d16),
                enabled = uiState.wereChangesMade && uiState.isLeastOneSelected,
                content = { Text(text = stringResource(R.string.common_save_changes)) },
                onClick = {
                    viewModel.saveAudience()
                }
            )
        }
    ) {
        // Which view appears below the title bar depends only on uiState's flags, not on the
        // dialog flags.
        WarningsSettingsStates(
            viewModel = viewModel,
            uiState = uiState
        )
    }
}

@Composable
fun WarningsSettingsStates(
    viewModel: WarningsSettingsViewModel,
    uiState: WarningsSettingsUiState
) {
    // Loading is checked before error, so a state with both flags set shows the loading view; if
    // neither is set and editedAudiences is null, nothing is drawn.
    if (uiState.isLoading) {
        LoadingPlaceholder()
    } else if (uiState.isError) {
        WarningsSomethingWentWrongPlaceholder(
            onReloadClick = { viewModel.loadSettings() },
        )
    } else if (uiState.editedAudiences != null) {
        WarningsSettingsContent(
            audiences = uiState.editedAudiences,
            audienceSwitchSelected = uiState.audienceSwitchSelected,
            viewModel = viewModel
        )
    }
}

@Composable
fun WarningsSettingsContent(
    audiences: List<AudienceResponse>,
    audienceSwitchSelected: Boolean,
    viewModel: WarningsSettingsViewModel
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        TitleDescriptionText(
            title = stringResource(R.string.news_groups),
            description = stringResource(R.string.warnings_which_groups_to_receive_messages)
        )

        // The list follows the title in the column and fills the remaining space, so the title
        // stays fixed while the rows scroll.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The "choose all" switch is the first list item and scrolls away with the rows; its
            // callback passes the switch's new checked value to onAllAudiences.
            item {
                WarningsChooseAllSwitchRow(
                    text = stringResource(R.string.news_choose_all),
                    selected = audienceSwitchSelected,
                    onClick = {
                        viewModel.onAllAudiences(it)
                    }
                )
            }
            // No key is given, so rows are tracked by position; each click passes the whole
            // audience object to the view model.
            items(audiences) { audience ->
                WarningsSettingsRow(
                    audience = audience,
                    onCheckClick = {
                        viewModel.onAudienceClick(audience)
                    }
                )
            }
            // the view model's log out (its device token deleted on the server), started from here
            item {
                // The sign-out button is the list's last item, so it is reached only by scrolling
                // past every audience.
                Box(Modifier.padding(AppDimensions.d16)) { SignOutButton(onClick = viewModel::logOut) }
            }
        }
    }
}
