/*
 * Builds the campus map screen: a back-arrow scaffold holding a tab row above paged content with a
 * buildings page and a people page. One view model, taken from Hilt by default, is passed to both
 * pages, so they share its state. One pager state is passed to both the tab row and the page
 * content.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.Tabs

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MapSelectionScreen(
    onNavigateBack: () -> Unit,
    viewModel: MapSelectionViewModel = hiltViewModel()
) {
    val uiState by viewModel.state.collectAsState()
    // Remembered so the current page survives recomposition, and the same instance goes to both
    // Tabs and TabsContent below.
    val pagerState = rememberPagerState()

    val tabs = listOf(
        MapTabItem.BuildingsTabItem,
        MapTabItem.PeopleTabItem
    )
    BackArrowScreen(
        title = stringResource(id = R.string.campus_map),
        drawFullScreenContent = true,
        onBackClick = onNavigateBack,
        actions = {}
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Tabs(tabs = tabs, pagerState = pagerState)
            // Pages are matched to tabs by position: index 0 pairs with BuildingsTabItem and index
            // 1 with PeopleTabItem, so both lists must be reordered together.
            TabsContent(
                pagerState = pagerState,
                content = listOf(
                    { MapSelectionBuildingsScreen(viewModel = viewModel) },
                    { MapSelectionPeopleScreen(viewModel = viewModel) }
                )
            )
        }
    }
}
