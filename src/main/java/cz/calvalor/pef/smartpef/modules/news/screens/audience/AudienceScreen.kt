/*
 * Shows a grid of audiences as buttons inside a back-arrow screen with a bottom row that has a
 * finish button. AudienceScreen gets the view model from Hilt, turns its one-shot events into
 * router calls, and passes the view model's state and the view model itself into AudienceContent.
 * AudienceContent is stateless, so the preview can drive it with sample data and no-op actions.
 * Clicks, back, finish and retry all go back through AudienceActions.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.audience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.ScreenShowcase
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.PlaceholderLayout
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.BottomNextRow
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.news.data.AudienceLocalizedAttributesDTO
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun AudienceScreen(
    navigation: INewsNavigationRouter,
    viewModel: AudienceViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted on recomposition; it is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        // Each event maps to exactly one router call, so navigation happens here and not inside
        // the view model.
        viewModel.events.collect { event ->
            when (event) {
                is AudienceEvents.NavigateToNews -> {
                    navigation.navigateToNewsMain()
                }
                is AudienceEvents.NavigateBack -> {
                    navigation.navigateBack()
                }
            }
        }
    }

    // The view model is passed as the actions, so it must implement AudienceActions; the state
    // values are read on each recomposition.
    AudienceContent(
        actions = viewModel,
        audiences = viewModel.audiences,
        isLoading = viewModel.isLoading,
        isError = viewModel.isError,
        isEmpty = viewModel.isEmpty,
        isSwitchSelected = viewModel.isSwitchSelected,
        buttonEnabled = viewModel.buttonEnabled
    )
}

@Composable
fun AudienceContent(
    actions: AudienceActions,
    audiences: List<AudienceResponse>,
    isLoading: Boolean,
    isError: Boolean,
    isEmpty: Boolean,
    isSwitchSelected: Boolean,
    buttonEnabled: Boolean,
) {
    // The top back arrow and the bottom row's back control both call actions.onBack, so both paths
    // behave the same.
    BackArrowScreen(
        title = stringResource(R.string.news_personalization),
        drawFullScreenContent = true,
        horizontalPadding = AppDimensions.d4,
        onBackClick = actions::onBack,
        bottomBar = {
            BottomNextRow(
                count = stringResource(R.string.news_two_from_two),
                buttonText = stringResource(R.string.news_finish),
                onClick = actions::onFinishButton,
                buttonEnabled = buttonEnabled,
                onBackClick = actions::onBack,
            )
        }
    ) {
        // The loading, empty and error flags are handed to PlaceholderLayout as they are, and it
        // picks what to draw. The custom error slot and onRetry both call onRefresh, and the grid
        // is only built from the data the layout passes to the content lambda.
        PlaceholderLayout(
            data = audiences,
            isLoading = isLoading,
            isEmpty = isEmpty,
            isError = isError,
            modifier = Modifier.fillMaxSize(),
            onRetry = actions::onRefresh,
            error = {
                ErrorPlaceholder(
                    buttonOnclick = actions::onRefresh,
                    modifier = Modifier.padding(AppDimensions.d16),
                    message = stringResource(id = R.string.available_fakulty_error)
                )
            },
            content = { data -> Audiences(actions::onAudience, data) }
        )
    }
}

@Composable
private fun Audiences(
    onAudienceClick: (AudienceResponse) -> Unit,
    audiences: List<AudienceResponse>,
) {
    // Two fixed columns, with the same 16 spacing between rows and columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(
            horizontal = AppDimensions.d16,
            vertical = AppDimensions.d8
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d16),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.d16)
    ) {
        // One button per audience, and a click hands the whole response object to onAudience.
        items(audiences) { audienceResponse ->
            OutlinedButton(
                onClick = { onAudienceClick(audienceResponse) },
            ) {
                // The name comes from whichever localized entry LocalizationUtils returns for the
                // map; if that is null, the button shows empty text instead of failing.
                Text(text = LocalizationUtils.getLocalizedAttributes(audienceResponse.localizedAttributes)?.name ?: "")
            }
        }
    }
}

/**
 * Uses no-op actions and four sample audiences that each have only an "en" entry. All flags are
 * false, so the grid is what gets rendered.
 */
@Preview
@Composable
fun AudienceScreenPreview() {
    ScreenShowcase {
        AudienceContent(
            actions = object : AudienceActions {
                override fun onAudience(audience: AudienceResponse) {
                }

                override fun onAllAudiences(checked: Boolean) {
                }

                override fun onBack() {
                }

                override fun onFinishButton() {
                }

                override fun onRefresh() {
                }
            },
            audiences = listOf(
                AudienceResponse(1, "public", hashMapOf("en" to AudienceLocalizedAttributesDTO("fakulta")), selected = false),
                AudienceResponse(2, "school", hashMapOf("en" to AudienceLocalizedAttributesDTO("strojarska")), selected = false),
                AudienceResponse(3, "work", hashMapOf("en" to AudienceLocalizedAttributesDTO("ukf")), selected = false),
                AudienceResponse(4, "beenhere", hashMapOf("en" to AudienceLocalizedAttributesDTO("lfcu")), selected = false)
            ),
            isLoading = false,
            isError = false,
            isEmpty = false,
            isSwitchSelected = false,
            buttonEnabled = true
        )
    }
}
