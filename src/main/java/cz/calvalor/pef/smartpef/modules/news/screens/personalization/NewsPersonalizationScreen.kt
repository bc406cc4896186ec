/*
 * Shows a screen that explains how a news post is personalized. It collects the view model's state
 * flow, starting from a state that holds only the given id, and loads data once per view model.
 * The state picks a loading, error or content view. Back navigation hands the current reload flag
 * to the router. Two list helpers at the end report whether any faculty or audience is marked
 * selected.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.personalization

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.components.NewsPersonalizationTextSection
import cz.calvalor.pef.smartpef.modules.news.screens.personalization.components.PersonalizationRow

@Composable
fun NewsPersonalizationScreen(
    navigation: INewsNavigationRouter,
    id: Long,
    model: NewsPersonalizationViewModel = hiltViewModel()
) {
    // Until the flow emits, this initial state stands in, so the first frame already carries the
    // requested id.
    val uiState by model.state.collectAsState(initial = NewsPersonalizationUiState(newId = id))

    // This sits outside any effect, so it runs on every recomposition, not just once.
    model.checkReloadState(navigation)

    // Keyed on the model, so this runs once per view model instance. A new id passed to the same
    // model does not start a reload. The id is set before load is called.
    LaunchedEffect(model) {
        model.updateNewId(id)
        model.load()
    }

    BackArrowScreen(
        title = stringResource(id = R.string.news_personalization),
        disableScroll = false,
        // The loading placeholder fills the screen and scrolls by itself.
        drawFullScreenContent = uiState.isLoading,
        showBackArrow = true,
        bottomPadding = AppDimensions.d10,
        onBackClick = {
            navigation.returnFromScreenWhenLocalStateChange(uiState.shouldReload)
        },
        bottomBar = {
            if (!uiState.isError && !uiState.isLoading) {
                // Shown only once content has loaded without error, so a failed or pending load
                // hides the settings button.
                CustomButton(
                    modifier = Modifier
                        .padding(horizontal = AppDimensions.d16),
                    content = { goToSettingsButtonText() },
                    onClick = { navigation.navigateToNewsSettings() }
                )
            }
        }
    ) {
        NewsPersonalizationStates(
            uiState = uiState,
            onReloadClick = model::load
        )
    }
}

@Composable
fun NewsPersonalizationStates(
    uiState: NewsPersonalizationUiState,
    onReloadClick: () -> Unit
) {
    // Loading is checked before error, so a state with both flags shows the loading view. If
    // neither flag is set and new is null, nothing is drawn.
    when {
        uiState.isLoading -> LoadingPlaceholder()
        // Retry calls the same load as the first launch.
        uiState.isError -> NewsSomethingWentWrongPlaceholder { onReloadClick() }
        uiState.new != null -> NewsPersonalizationContent(uiState.new, uiState.faculties, uiState.audiences)
    }
}

@Composable
fun NewsPersonalizationContent(
    newData: NewsDetailResponse,
    faculties: List<FacultyResponse>?,
    audiences: List<AudienceResponse>?
) {

    Column(
        modifier = Modifier.padding(AppDimensions.d16)
    ) {
        // Caption description
        NewsPersonalizationTextSection(
            caption = R.string.news_to_whom_is_post_displayed_caption,
            description = when {
                // Both lists must be non-empty for the full description. For example, with no
                // faculties and two audiences, the no-personalization text is chosen.
                !faculties.isNullOrEmpty() && !audiences.isNullOrEmpty() ->
                    R.string.news_to_whom_is_post_displayed_description
                else -> R.string.news_to_whom_is_post_displayed_description_no_personalization
            }
        )

        // The same two-list check gates the row, but the row shows the post's own audience and
        // faculty values, not these lists.
        if (!faculties.isNullOrEmpty()) {
            if (!audiences.isNullOrEmpty()) {
                PersonalizationRow(
                    audiences = newData.audience,
                    faculties = newData.faculty
                )
            }
        }

        Divider(
            modifier = Modifier.padding(vertical = AppDimensions.d16),
            color = colorResource(id = R.color.lightGray).copy(alpha = .5f)
        )

        // News parts
        NewsPersonalizationTextSection(
            caption = R.string.news_parts_caption,
            description = R.string.news_parts_description
        )

        // News group
        NewsPersonalizationTextSection(
            caption = R.string.news_group_caption,
            description = R.string.news_group_description
        )
    }
}

/**
 * Returns false for an empty list, and true as soon as one element has selected set.
 */
fun List<FacultyResponse>.isAtLeastOneFacultySelected(): Boolean {
    return this.any { it.selected }
}

fun List<AudienceResponse>.isAtLeastOneAudienceSelected(): Boolean {
    return this.any { it.selected }
}
