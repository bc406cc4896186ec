/*
 * Shows the detail of one news item and drives it from the view model's observed state. Setup is
 * started once with the given id and local flag, and the content then switches between loading,
 * error and loaded views as that state changes. A save toggle appears in the top bar only for
 * loaded content. Back navigation passes the router whether the local state changed.
 */
package cz.calvalor.pef.smartpef.modules.news.screens.newsDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.news.components.placeholders.NewsSomethingWentWrongPlaceholder
import cz.calvalor.pef.smartpef.modules.news.data.NewsDetailResponse
import cz.calvalor.pef.smartpef.modules.news.navigation.routers.INewsNavigationRouter

@Composable
fun NewsDetailScreen(
    navigation: INewsNavigationRouter,
    id: Long,
    isLocal: Boolean,
    model: NewsDetailViewModel = hiltViewModel()
) {
    val state = model.state.collectAsState()

    // Keyed on the model, so setup runs on first composition and not on recompositions. A
    // different model instance would run it again.
    LaunchedEffect(model) {
        model.startSetup(id, isLocal)
    }

    // The lambda reads state.value only when invoked, so the router gets the flag as it stands at
    // the moment of the back click.
    val returnNavigation = {
        navigation.returnFromScreenWhenLocalStateChange(
            state.value.hasLocalStateChange
        )
    }

    BackArrowScreen(
        title = stringResource(id = R.string.intro_header_news),
        disablePadding = true,
        drawFullScreenContent = true,
        horizontalPadding = AppDimensions.D10,
        actions = {
            // Save toggle is only offered once the detail has loaded successfully
            if (!state.value.isLoading && !state.value.isError) {
                NewsDetailActions(
                    model::saveNewClick,
                    state.value.isSaved
                )
            }
        },
        onBackClick = returnNavigation,
        content = {
            NewsDetailStates(
                state.value,
                model::getNewById
            )
        }
    )
}

@Composable
fun NewsDetailStates(
    uiState: NewsDetailUiState,
    onReload: () -> Unit
) {
    // Loading wins over error, and error wins over content. A state that is neither loading nor in
    // error but has a null newsDetail renders nothing.
    if (uiState.isLoading) {
        LoadingPlaceholder()
    } else if (uiState.isError) {
        NewsSomethingWentWrongPlaceholder(onReload)
    } else {
        uiState.newsDetail?.let {
            NewsDetailContent(it)
        }
    }
}

@Composable
fun NewsDetailContent(
    newsDetail: NewsDetailResponse
) {
    // The whole detail sits in a single lazy item, so the column mainly lets it scroll within the
    // full-size area.
    LazyColumn(
        contentPadding = PaddingValues(vertical = AppDimensions.D16),
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            NewsDetailItem(
                newsDetail
            )
        }
    }
}

@Composable
fun NewsDetailActions(
    onSaveClick: () -> Unit,
    isSaved: Boolean
) {
    IconButton(onClick = {
        onSaveClick()
    }) {
        // With no content description, the filled or unfilled drawable is the only cue for the
        // saved state.
        Icon(
            painter = painterResource(
                id = if (isSaved) {
                    R.drawable.ic_save_filled
                } else {
                    R.drawable.ic_save_unfilled
                }
            ),
            contentDescription = null,
            tint = colorResource(id = R.color.colorPrimary)
        )
    }
}
