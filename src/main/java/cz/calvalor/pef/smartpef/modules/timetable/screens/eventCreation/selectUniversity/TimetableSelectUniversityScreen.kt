/*
 * Shows the step of timetable event creation where the user picks a building. The entry composable
 * collects the view model's state and shows a loading screen, an error placeholder or the content.
 * The content is a centred header above a two-column grid of building cards. Tapping a card passes
 * that building's id to the router's navigateToSelectEventPlace, and the back arrow calls
 * navigateBack. No state is kept here; everything rendered comes from the view model's state.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectUniversity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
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
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingScreen
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.compose.utils.loadImagePainter
import cz.calvalor.pef.smartpef.modules.map.api.models.BuildingResponse
import cz.calvalor.pef.smartpef.modules.news.components.FacultyTargetGroupListItem
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectUniversity.TimetableSelectUniversityViewModel

@Composable
fun TimetableSelectEventUniversityScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableSelectUniversityViewModel = hiltViewModel()
) {
    // The `by` delegate unwraps the collected State, so uiState always holds the latest emitted
    // value and each new emission recomposes the screen.
    val uiState by viewModel.state.collectAsState()
    BackArrowScreen(
        title = stringResource(id = R.string.common_place),
        disableScroll = true,
        onBackClick = navigation::navigateBack
    ) {
        // Loading is checked before error, so the loading screen wins if both flags are set;
        // buildings show only when neither flag is true.
        if (uiState.isLoading) {
            LoadingScreen()
        } else if (uiState.isError) {
            ErrorPlaceholder()
        } else {
            TimetableSelectEventUniversityScreenContent(
                uiState = uiState, onCardClick = navigation::navigateToSelectEventPlace
            )
        }
    }
}

@Composable
fun TimetableSelectEventUniversityScreenContent(
    uiState: TimetableSelectUniversityUiState,
    onCardClick: (buildingUuid: Long) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = AppDimensions.D36, bottom = AppDimensions.D32
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.map_buildings_tab),
                style = AppTheme.typography.subtitle1Medium
            )
        }
        Buildings(onFacultyClick = onCardClick, buildings = uiState.buildings)
    }
}

@Composable
private fun Buildings(onFacultyClick: (Long) -> Unit, buildings: List<BuildingResponse>) {
    // Fixed(count = 2) splits the width into two equal columns whatever the screen size, so for
    // example five buildings fill three rows, the last holding one card.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 2),
        contentPadding = PaddingValues(AppDimensions.D16, AppDimensions.D8),
        verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.D16),
    ) {
        items(buildings) { building ->
            val name = LocalizationUtils.getLocalizedAttributes(building.localizedAttributes)?.name.orEmpty()
            // Both a null and an empty imageUrl fall back to the bundled drawable, so the network
            // loader only gets non-empty URLs.
            val painter = if (building.imageUrl.isNullOrEmpty()) {
                painterResource(id = R.drawable.pef_symbol)
            } else {
                loadImagePainter(url = building.imageUrl)
            }
            // selected stays false for every card, because a tap navigates away rather than
            // marking a choice on this screen.
            FacultyTargetGroupListItem(
                title = name, painter = painter, selected = false, onClick = { onFacultyClick(building.id) })
        }
    }
}
