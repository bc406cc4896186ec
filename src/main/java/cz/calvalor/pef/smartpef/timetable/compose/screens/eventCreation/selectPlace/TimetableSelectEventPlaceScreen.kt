/*
 * Lets the user search for and pick a place for a new timetable event. The screen collects the
 * place view model's state and starts loading the university's places once, when it first appears.
 * Search text edits and clears go to that view model, while the body shows a loading view, an
 * error, an empty placeholder or a list of `state.filteredPlaces`. Picking a place stores it in
 * the shared event-creation view model and pops back to the event-creation route, where that
 * shared instance holds the choice.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation.selectPlace

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Scaffold
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.ErrorPlaceholder
import cz.calvalor.pef.smartpef.compose.components.SearchBarScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.placeholders.EmptyScreenPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.download.components.TimetableInfoCard
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.selectPlace.TimetableSelectEventPlaceViewModel

@Composable
fun TimetableSelectEventPlaceScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableSelectEventPlaceViewModel,
    sharedViewModel: TimetableEventCreationViewModel,
    universityId: Long,
) {
    // With `by` delegation, each read gives the latest emitted state, and every new emission
    // recomposes the screen.
    val state by viewModel.state.collectAsState()
    val localFocusManager = LocalFocusManager.current

    // Keyed on Unit, the fetch runs once when the screen enters composition and is not repeated on
    // recomposition or when `universityId` changes.
    LaunchedEffect(key1 = Unit) {
        // `fetchPlaces` takes an Int, so the Long id is narrowed with `toInt()`.
        viewModel.fetchPlaces(universityId.toInt())
    }

    // The loading flag is also passed to the search bar wrapper, apart from the loading branch in
    // the body below.
    SearchBarScreen(
        searchText = state.searchText,
        placeholderText = stringResource(R.string.common_search),
        onSearchTextChanged = viewModel::onSearchTextChange,
        onBackClick = navigation::navigateBack,
        onClearClick = viewModel::onClearSearchText,
        isContentLoading = state.isLoading,
        shouldShowSearchButton = true,
        topBarText = stringResource(R.string.common_place),
        hasXIcon = true
    ){
        Scaffold(
            modifier = Modifier
                // Tapping outside the search field dismisses the keyboard
                .pointerInput(Unit) {
                    // Because `pointerInput` is keyed on Unit, one detector is kept across
                    // recompositions, and it uses the focus manager read at the top of the screen.
                    detectTapGestures(onTap = {
                        localFocusManager.clearFocus()
                    })
                },
            backgroundColor = AppTheme.colors.backgroundDefault
        ) { paddingValues ->
            if (state.isLoading) {
                // The branch order gives loading priority over error, and error over empty. The
                // empty placeholder therefore appears only when loading succeeded and the filtered
                // list has no entries.
                LoadingScreen()
            } else if (state.isError) {
                ErrorPlaceholder()
            } else if (state.filteredPlaces.isEmpty()) {
                EmptyScreenPlaceholder(
                    title = stringResource(id = R.string.timetable_empty_place_search_title),
                    message = stringResource(id = R.string.common_empty_search_description),
                    icon = painterResource(id = R.drawable.empty_graduates),
                    spaceBetweenTitleAndImage = AppDimensions.d40,
                    fillMaxSize = false
                )
            } else {
                // The scaffold's inner padding becomes content padding, so it scrolls with the
                // items, while the fixed side and top padding wraps the whole list.
                LazyColumn(
                    modifier = Modifier
                        .padding(
                            start = AppDimensions.d16,
                            end = AppDimensions.d16,
                            top = AppDimensions.d12
                        ),
                    contentPadding = paddingValues,
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.d8)
                ) {
                    // Keying by `place.id` keeps item identity stable as the filtered list
                    // changes, so ids must be unique within it. A place with no localized
                    // attributes is shown with an empty title.
                    items(state.filteredPlaces, key = { place -> place.id }) { place ->
                        val name = LocalizationUtils.getLocalizedAttributes(place.localizedAttributes)?.name ?: ""

                        // The place is saved before popping so the creation screen finds it when
                        // it resumes. With `inclusive = false`, everything above the
                        // event-creation entry is removed, but that entry itself stays.
                        TimetableInfoCard(
                            title = name,
                            description = stringResource(R.string.map_type_classroom_and_laboratory),
                            icon = R.drawable.ic_office,
                            onclick = {
                                sharedViewModel.saveChosenPlace(place)

                                navigation.navigationController.popBackStack(
                                    route = TimetableDestinations.TimetableEventCreation.route,
                                    inclusive = false
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
