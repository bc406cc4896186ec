/*
 * Draws the screen where the user picks which audience groups get warnings, driven entirely by the
 * view model's state. WarningsPreferenceScreen collects that state and wraps everything in the
 * module intro bottom sheet and a back-arrow screen. WarningsPreferenceStates chooses loading,
 * error or content from the state. WarningsPreferenceContent draws the select-all switch and a
 * two-column grid of audiences. Every user action is forwarded to the view model, whose next
 * emitted state recomposes the tree, so none of these composables keeps selection state of its
 * own.
 */
package cz.calvalor.pef.smartpef.modules.warnings.screens.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.TitleDescriptionText
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.components.moduleIntro.ModuleIntroBottomSheet
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.components.FacultyTargetGroupListItem
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.tools.extensions.getAudienceIconRefFromString
import cz.calvalor.pef.smartpef.modules.warnings.components.WarningsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.warnings.navigation.routers.IWarningsNavigationRouter
import cz.calvalor.pef.smartpef.modules.warnings.screens.preferences.components.WarningsSelectAllSwitch

@Composable
fun WarningsPreferenceScreen(
    navigation: IWarningsNavigationRouter,
    viewModel: WarningsPreferenceViewModel = hiltViewModel()
) {
    // The delegated State re-reads the view model's flow, so every emission recomposes both the
    // save button and the body below.
    val uiState by viewModel.state.collectAsState()

    ModuleIntroBottomSheet(
        moduleId = "warnings"
    ) {
        BackArrowScreen(
            title = stringResource(id = R.string.warnings_personalisation),
            showBackArrow = true,
            // the audience grid scrolls by itself
            disableScroll = true,
            onBackClick = {
                navigation.navigateToStart()
            },
            floatingActionButton = {
                if (!uiState.isError && !uiState.isLoading) {
                    // The button exists only once loading has finished without error, so saving
                    // can't start before audiences are shown. Whether it is clickable is decided
                    // by the view model through saveButtonEnabled.
                    CustomButton(
                        modifier = Modifier
                            .padding(horizontal = AppDimensions.d16),
                        enabled = uiState.saveButtonEnabled,
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check),
                                contentDescription = stringResource(id = R.string.icon_description)
                            )
                        },
                        onClick = {
                            viewModel.setNavigation(navigation)
                            viewModel.saveAudience()
                        }
                    )
                }
            },
            content = {
                WarningsPreferenceStates(viewModel = viewModel, uiState = uiState)
            }
        )
    }
}

@Composable
fun WarningsPreferenceStates(
    viewModel: WarningsPreferenceViewModel,
    uiState: WarningsPreferenceUiState
) {
    // The order matters: loading wins over error and error wins over content. When audiences is
    // null and neither flag is set, the body stays empty.
    if (uiState.isLoading) {
        LoadingPlaceholder()
    } else if (uiState.isError) {
        // Retry calls loadPreferences again on the same view model instance, so the new result
        // arrives through the same collected state.
        WarningsSomethingWentWrongPlaceholder(
            onReloadClick = {
                viewModel.loadPreferences()
            }
        )
    } else if (uiState.audiences != null) {
        // Both selection callbacks are method references on the view model, so the state it emits
        // is the only source of what the switch and tiles show.
        WarningsPreferenceContent(
            audiences = uiState.audiences,
            viewModel = viewModel,
            audienceSwitchSelected = uiState.audienceSwitchSelected,
            onAudienceClick = viewModel::onAudienceClick
        )
    }
}

@Composable
fun WarningsPreferenceContent(
    audiences: List<AudienceResponse>,
    viewModel: WarningsPreferenceViewModel,
    audienceSwitchSelected: Boolean,
    onAudienceClick: (AudienceResponse) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleDescriptionText(
            title = stringResource(id = R.string.news_groups),
            description = stringResource(id = R.string.warnings_which_groups_to_receive_messages),
        )

        // The switch only mirrors audienceSwitchSelected. Toggling goes to onAllAudiences, and the
        // switch changes only after the view model emits a new state.
        WarningsSelectAllSwitch(
            text = stringResource(id = R.string.news_choose_all),
            selected = audienceSwitchSelected,
            onClick = viewModel::onAllAudiences
        )

        // Two fixed columns keep tile width independent of screen size. The grid sits below the
        // header inside the full-size column and scrolls on its own.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                horizontal = AppDimensions.d16,
                vertical = AppDimensions.d8
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.d16),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.d16)
        ) {
            // Items carry no key, so tiles are identified by their position in the list.
            items(audiences) { audience ->

                val audienceGroup = LocalizationUtils.getLocalizedAttributes(audience.localizedAttributes)

                // The tile's selected flag is read from the AudienceResponse itself. A click
                // therefore changes the tile only once the view model emits an updated list. The
                // title is the name from the localized attributes of the current language.
                FacultyTargetGroupListItem(
                    iconBackgroundColor = R.color.cardGray,
                    iconTint = R.color.colorPrimary,
                    title = audienceGroup?.name!!,
                    selected = audience.selected,
                    icon = if (audience.iconName != null) {
                        // A non-null iconName is mapped to a drawable by the shared news
                        // extension. Audiences without an icon name fall back to the generic user
                        // icon.
                        audience.iconName.getAudienceIconRefFromString()
                    } else {
                        R.drawable.ic_user
                    },
                    onClick = {
                        onAudienceClick(audience)
                    }
                )
            }
        }
    }
}
