/*
 * Renders the news settings screen, where the user switches audiences and faculties on or off and
 * saves the choice. NewsSettingsScreen collects the view model's state, passes the navigation
 * router to the view model once, and wraps everything in a back-arrow scaffold with a save bar.
 * NewsSettingsStates picks the loading, error or content view from that state. NewsSettingsContent
 * lists the rows, and each click goes back to a view model update method. The view model's uiState
 * is the shared source, and showDialog is the only local state.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.ButtonBottomBar
import cz.calvalor.pef.smartpef.compose.components.dialog.alert.AlertDialog
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.AlertDialogType
import cz.calvalor.pef.smartpef.compose.components.dialog.utils.DialogButtonConfig
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.modules.news.components.SwitchButtonRow
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.news.screens.settings.components.SettingsAudienceFacultiesRow

@Composable
fun NewsSettingsScreen(
    navigation: INewsNavigationRouter,
    viewModel: NewsSettingsViewModel = hiltViewModel(),
) {
    // Each new state the view model emits recomposes the screen. The back handler, the bottom bar
    // and NewsSettingsStates all read this one value.
    val uiState by viewModel.state.collectAsState()

    // remember keeps the flag across recompositions but not across configuration changes, so the
    // dialog closes on rotation.
    var showDialog by remember { mutableStateOf(false) }

    // Keyed on viewModel, so setNavigation runs once per view model instance instead of on every
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.setNavigation(navigation)
    }

    // The save button only saves and closes the dialog; it does not navigate back. Only the
    // don't-save button leaves the screen.
    if (showDialog) {
        AlertDialog(
            title = stringResource(R.string.common_save_changes),
            message = stringResource(R.string.settings_you_have_unsaved_changes),
            type = AlertDialogType.SAVE,
            onDismissRequest = { showDialog = false },
            primaryButton = DialogButtonConfig(
                stringResource(R.string.save_button),
                onClick = {
                    viewModel.savePreferences()
                    showDialog = false
                }
            ),
            secondaryButton = DialogButtonConfig(
                stringResource(R.string.common_dont_save),
                onClick = {
                    navigation.navigateBack()
                    showDialog = false
                }
            )
        )
    }

    BackArrowScreen(title = stringResource(R.string.title_activity_settings_main),
        false,
        true,
        onBackClick = {
            // Ask before leaving when there are unsaved changes
            if (uiState.saveButtonEnabled) {
                showDialog = true
            } else {
                navigation.navigateBack()
            }
        },
        bottomBar = {
            ButtonBottomBar(
                onClick = { viewModel.savePreferences() },
                buttonEnabled = uiState.saveButtonEnabled
            )
        }) {
        NewsSettingsStates(viewModel, uiState)
    }
}

@Composable
fun NewsSettingsStates(viewModel: NewsSettingsViewModel, uiState: NewsSettingsUiState) {
    // Order matters here. Loading is checked before error, so a state with both flags set shows
    // the loader. When neither flag is set and either list is null, the when has no else branch
    // and nothing is drawn.
    when {
        uiState.isLoading -> {
            LoadingPlaceholder()
        }

        uiState.isError -> {
            // Retrying calls load on the same view model, so the result reaches this screen
            // through uiState.
            NewsSomethingWentWrongPlaceholder(onReloadClick = viewModel::load)
        }

        uiState.audiences != null && uiState.faculties != null -> {
            NewsSettingsContent(
                viewModel,
                uiState.audiences!!,
                uiState.faculties!!,
                uiState.audienceSwitchSelected,
                uiState.facultiesSwitchSelected
            )
        }
    }
}

@Composable
fun NewsSettingsContent(
    viewModel: NewsSettingsViewModel,
    audiences: List<AudienceResponse>,
    faculties: List<FacultyResponse>,
    audienceSwitchSelected: Boolean,
    facultiesSwitchSelected: Boolean
) {
    // Rows run in a fixed order: audience header, audience select-all switch, one row per
    // audience, then the same three parts for faculties.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            BarText(text = stringResource(R.string.news_audience_title))
        }

        item {
            SwitchButtonRow(
                text = stringResource(R.string.news_choose_all),
                selected = audienceSwitchSelected,
                onClick = viewModel::updateAllAudiences
            )
        }

        // The lambda parameter is an index, not an item. The click handler passes whichever
        // audience is at that index in the list used for this composition.
        items(audiences.size) { audience ->
            SettingsAudienceFacultiesRow(
                title = LocalizationUtils.getLocalizedAttributes(audiences[audience].localizedAttributes)
                    ?.name.orEmpty(),
                selected = audiences[audience].selected,
                iconName = audiences[audience].iconName,
                onClick = { viewModel.updateAudienceSwitch(audiences[audience]) }
            )
        }

        item {
            BarText(text = stringResource(R.string.news_faculties_title))
        }

        item {
            SwitchButtonRow(
                text = stringResource(R.string.news_choose_all),
                selected = facultiesSwitchSelected,
                onClick = viewModel::updateAllFaculties
            )
        }

        // A faculty without a localized name shows an empty label.
        items(faculties.size) { faculty ->
            SettingsAudienceFacultiesRow(
                title = LocalizationUtils.getLocalizedAttributes(faculties[faculty].localizedAttributes)
                    ?.name.orEmpty(),
                selected = faculties[faculty].selected,
                painter = if (faculties[faculty].imageUrl.isNullOrEmpty()) {
                    // A null or empty imageUrl falls back to the bundled drawable instead of a
                    // remote image.
                    painterResource(id = R.drawable.pef_symbol)
                } else {
                    // The !! follows the isNullOrEmpty check above, which rules out null here.
                    loadImagePainter(faculties[faculty].imageUrl!!)
                },
                onClick = { viewModel.updateFacultySwitch(faculties[faculty]) }
            )
        }
    }
}
