/*
 * Shows a searchable list of people to pick for a new timetable event, using the state of the
 * shared event creation view model. The outer composable collects that state, connects the search
 * bar callbacks to the view model and chooses between a loading, error, empty-search or list view.
 * The inner composable draws the cards and asks for the next page of people when the list reaches
 * the bottom. Tapping a card goes back through onPersonSelected, and the selected people in state
 * set each card's highlight and icon.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPeople

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.SearchBarScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.PaginationLoadingIndicator
import cz.calvalor.pef.smartpef.compose.components.layouts.rememberListStateWithReachedBottom
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.data.models.PeopleResponse
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationUiState
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.components.TimetableInfoCard

@Composable
fun TimetableSelectPeopleScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableEventCreationViewModel
) {
    // Each new state emission recomposes the screen, so every branch below reads one consistent
    // snapshot.
    val state by viewModel.state.collectAsState()
    val focusManager = LocalFocusManager.current

    SearchBarScreen(
        searchText = state.searchText,
        placeholderText = stringResource(R.string.common_search),
        onSearchTextChanged = viewModel::onSearchTextChanged,
        onBackClick = navigation::navigateBack,
        onClearClick = viewModel::onClearSearchText,
        shouldShowSearchButton = true,
        topBarText = stringResource(R.string.timetable_detail_person_general),
        hasXIcon = true,
        isContentLoading = state.isSelectPeopleScreenLoading
    ) {
        Scaffold(
            modifier = Modifier.pointerInput(Unit) {
                // A tap anywhere in the content takes focus away from the search field.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
            backgroundColor = AppTheme.colors.backgroundDefault
        ) { paddingValues ->
            if (state.isSelectPeopleScreenLoading || state.isPeopleSearchLoading) {
                // Both the first load and a running search show the full-screen spinner, so old
                // results are not shown while a query is still running.
                LoadingScreen()
            } else {
                // The error check comes before the empty check, so a failed load never looks like
                // an empty search.
                if (state.isSelectPeopleScreenError) {
                    ErrorPlaceholder()
                } else if (
                    viewModel.showSearchResult() &&
                    state.searchedPeople.isEmpty()
                ) {
                    // Only an empty search result gets this placeholder; an empty full list falls
                    // through to the list branch and simply draws no cards.
                    EmptyScreenPlaceholder(
                        spaceBetweenTitleAndImage = AppDimensions.d40,
                        title = stringResource(R.string.timetable_empty_teacher_search_title),
                        message = stringResource(R.string.common_empty_search_description),
                        icon = painterResource(R.drawable.empty_graduates),
                    )
                } else {
                    // Search mode shows only searchedPeople and otherwise allPeople; the two lists
                    // are never merged.
                    val filteredPeople = if (viewModel.showSearchResult()) {
                        state.searchedPeople
                    } else {
                        state.allPeople
                    }

                    TimetableSelectPeopleScreenContent(
                        paddingValues = paddingValues,
                        filteredPeople = filteredPeople,
                        selectedPeople = state.selectedPeople,
                        uiState = state,
                        loadNextPeople = viewModel::loadNextPeople,
                        showSearchResult = viewModel.showSearchResult(),
                        onCardClick = viewModel::onPersonSelected,
                    )
                }
            }
        }
    }
}

@Composable
fun TimetableSelectPeopleScreenContent(
    paddingValues: PaddingValues,
    filteredPeople: List<PeopleResponse>,
    selectedPeople: List<PeopleResponse>,
    uiState: TimetableEventCreationUiState,
    loadNextPeople: () -> Unit,
    showSearchResult: Boolean = false,
    onCardClick: (PeopleResponse) -> Unit,
) {
    // The helper returns the list state for the column below and a flag that becomes true once the
    // list is scrolled to its end.
    val (listState, reachedBottom) = rememberListStateWithReachedBottom()

    // Pagination only applies to the full list, not to search results
    LaunchedEffect(reachedBottom) {
        // The effect restarts only when reachedBottom changes, so each arrival at the bottom asks
        // for one page. A change of showSearchResult alone does not start it again.
        if (reachedBottom && !showSearchResult) {
            loadNextPeople()
        }
    }

    LazyColumn(
        state = listState,
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.d8),
        modifier = Modifier.padding(
            start = AppDimensions.d16,
            top = AppDimensions.d12,
            end = AppDimensions.d16
        ),
    ) {
        // Keying by id keeps scroll position and item state tied to the person when pages are
        // added or the list changes, so ids must be unique within the list.
        items(
            count = filteredPeople.size,
            key = { index -> filteredPeople[index].id },
        ) { index ->
            filteredPeople[index].let { person ->
                val isSelected = selectedPeople.find { it.id == person.id } != null

                // Selection is matched by id, not by object equality. The description is the first
                // job's localized title, or blank if none resolves, so each person needs at least
                // one job.
                TimetableInfoCard(
                    title = person.fullName,
                    description = LocalizationUtils.getLocalizedAttributes(
                        person.jobs[0].localizedAttributes
                    )?.title ?: "",
                    icon = R.drawable.ic_professor,
                    trailingIcon = painterResource(
                        if (isSelected) R.drawable.ic_remove_black_24dp
                        else R.drawable.baseline_add_white_24
                    ),
                    isCardSelected = isSelected,
                    onclick = {
                        onCardClick(person)
                    }
                )
            }
        }
        // This trailing slot is always in the list, but the indicator shows only while a page is
        // loading and the end has not been reached.
        item {
            if (uiState.isPagerLoading && !uiState.wasEndReached) {
                PaginationLoadingIndicator()
            }
        }
    }
}
