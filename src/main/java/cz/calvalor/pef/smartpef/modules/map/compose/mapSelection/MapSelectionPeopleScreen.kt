/*
 * Shows a searchable list of people for map selection, built from three flows read from
 * MapSelectionViewModel. The search field always stays on top. Below it, the first matching case
 * wins: a loading screen, an error screen, an empty-search placeholder, or the list itself. The
 * list loads more people when scrolled to the bottom, but only while no search result is shown.
 * Tapping a row opens PersonDetailActivity for that person.
 */
package cz.calvalor.pef.smartpef.modules.map.compose.mapSelection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.extensions.findActivity
import cz.calvalor.pef.smartpef.compose.components.SearchBarField
import cz.calvalor.pef.smartpef.compose.components.TextRowLeadingTrailing
import cz.calvalor.pef.smartpef.compose.components.layouts.PaginationLoadingIndicator
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.rememberListStateWithReachedBottom
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.D12
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.D16
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.D40
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.D8
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.absolvents.components.AbsolventErrorScreen
import cz.calvalor.pef.smartpef.modules.map.activity.PersonDetailActivity

@Composable
fun MapSelectionPeopleScreen(
    viewModel: MapSelectionViewModel,
) {
    // Each collectAsState subscribes to its flow, and every new value recomposes this screen, so
    // the when below is re-evaluated on each emission.
    val peopleState by viewModel.people.collectAsState()
    val searchedPeopleState by viewModel.searchedPeopleResult.collectAsState()
    val uiState by viewModel.state.collectAsState()

    Column {
        // The search bar stays visible while a search is loading or has failed, so the user can
        // keep typing or try again.
        // Search
        SearchBarField(
            value = uiState.peopleSearch,
            onValueChange = viewModel::setPeopleSearch,
            placeHolderText = stringResource(R.string.map_find_person),
            modifier = Modifier.padding(top = D8),
        )

        // Order matters here. isSearching is checked before isPeopleError, so a running search
        // hides an earlier error. The empty placeholder appears only when showSearchResult() is
        // true and the searched list has no entries.
        when {
            uiState.isSearching -> LoadingScreen()
            uiState.isPeopleError -> {
                AbsolventErrorScreen()
            }

            viewModel.showSearchResult() && searchedPeopleState.isEmpty() -> {
                EmptyScreenPlaceholder(
                    title = stringResource(R.string.absolvent_empty_search),
                    message = stringResource(R.string.absolvent_empty_search_result),
                    icon = painterResource(R.drawable.placeholder_study_empty),
                    iconSize = D40
                )
            }

            else -> {
                // The list source depends on whether the query text is non-empty, not on
                // showSearchResult(). For example, the query "a" passes searchedPeopleState, while
                // "" passes peopleState.
                MapSelectionPeopleScreenContent(
                    people = if (uiState.peopleSearch.isNotEmpty())
                        searchedPeopleState else peopleState,
                    uiState,
                    loadNextPeople = viewModel::loadNextPeople,
                    showSearchResult = viewModel::showSearchResult
                )
            }
        }
    }
}


@Composable
private fun MapSelectionPeopleScreenContent(
    people: List<PeopleResponse>,
    uiState: MapSelectionUiState,
    loadNextPeople: () -> Unit,
    showSearchResult: () -> Boolean
) {
    // listState drives the LazyColumn below, and reachedBottom becomes true once that list is
    // scrolled to its end.
    val (listState, reachedBottom) = rememberListStateWithReachedBottom()

    // Paging applies only to the full list, not to search results
    LaunchedEffect(reachedBottom) {
        // The effect is keyed on reachedBottom, so it reruns only when that flag changes value.
        // Staying at the bottom therefore requests one page, and another page is requested only
        // after the flag drops and rises again.
        if (reachedBottom && showSearchResult().not()) {
            loadNextPeople()
        }
    }
    // The context is read here because LocalContext.current needs a composable scope. The click
    // lambdas below are not composable, so they capture this value instead.
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = D16,
            end = D16,
            bottom = D16
        ),
        verticalArrangement = Arrangement.spacedBy(D12)
    ) {
        // The header is a separate first item, so it is always shown above the people, even when
        // the list is empty.
        item {
            Text(
                text = stringResource(R.string.map_alphabet_people_list),
                modifier = Modifier.padding(vertical = AppDimensions.d4),
                style = appTypography.caption.copy(color = colorResource(R.color.textAlt), fontSize = 15.sp)
            )
        }
        // Keying by id lets rows and scroll position follow each person rather than an index when
        // the list is replaced or extended. LazyColumn requires these keys to be unique within the
        // list.
        items(
            items = people,
            key = { it.id }
        ) {person ->
            val onClick: () -> Unit ={
                context.findActivity().startActivity(
                    PersonDetailActivity.createIntent(
                        context = context.findActivity(),
                        personID = person.id.toLong(),
                        isFromTimetable = false
                    )
                )
            }
            // A click opens the detail screen with the person's id widened to Long and
            // isFromTimetable set to false, marking it as opened from the map list.
            TextRowLeadingTrailing(
                leadingComposable = {
                    Image(
                        painter = painterResource(R.drawable.ic_user),
                        contentDescription = null,
                        modifier = Modifier.padding(AppDimensions.d4).size(AppDimensions.d24)
                    )
                },
                text = { Text(text = person.fullName) },
                onClick = onClick
            )
        }
        // This footer item is always added, but it shows the paging indicator only while more
        // people are loading and the result is not empty.
        item {
            if (uiState.isLoadingMore && !uiState.isEmptyResult) {
                PaginationLoadingIndicator()
            }
        }
    }
}
