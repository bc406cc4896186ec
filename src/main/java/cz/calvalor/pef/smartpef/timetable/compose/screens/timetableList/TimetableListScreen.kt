/*
 * Renders the timetable list screen: a back-arrow scaffold with an add-event button, a download
 * action, a snackbar confirming event creation, and two pager pages with today's events and all
 * events. TimetableListScreen collects the view model's state flow and copies the view model's
 * LiveData of all events into it through saveListOfAllSubjects. On entry it sets the snackbar flag
 * from the creation result and, while the state has no event id yet, records the passed id and
 * opens that event's detail. Every way of hiding the snackbar goes back through
 * changeSnackBarState(false). TimetableListContent holds no state of its own beyond the pager
 * position; it draws from the ui state and passes card clicks up.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList

import com.google.accompanist.pager.ExperimentalPagerApi
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.SnackbarResult
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.rememberPagerState
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.CalvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.layouts.newTabLayout.CustomTabs
import cz.calvalor.pef.smartpef.compose.components.layouts.tablayout.TabsContent
import cz.calvalor.pef.smartpef.compose.components.snackBar.CustomSnackBarHost
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.d0
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.d12
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions.d16
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter
import cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.components.TimetableListAllEvents
import cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.components.TimetableListTodayEvents

@Composable
fun TimetableListScreen(
    navigation: ITimetableNavigationRouter,
    model: TimetableListViewModel = hiltViewModel(),
    wasEventCreatedSuccessfully: Boolean? = null,
    eventId: Long
) {
    val state by model.state.collectAsState()
    val owner = LocalLifecycleOwner.current
    // Keyed on the owner and the LiveData instance, so if model.allEvents is swapped for another
    // instance, onDispose detaches from the old one before the new one is observed.
    // removeObservers(owner) drops every observer this owner has on that LiveData, not just the
    // one added here. A null allEvents means nothing is observed.
    DisposableEffect(owner, model.allEvents) {
        val allEvents = model.allEvents
        allEvents?.observe(owner) {
            model.saveListOfAllSubjects(it)
        }
        onDispose { allEvents?.removeObservers(owner) }
    }

    // Keyed on Unit, so this runs once per entry into composition; both null and false clear the
    // flag.
    LaunchedEffect(key1 = Unit) {
        model.changeSnackBarState(wasEventCreatedSuccessfully == true)
    }

    // The null check reads state as it was when this effect started, so navigation happens only
    // while state.eventId is still null. For example, eventId = 42 is recorded and the detail for
    // 42 opens, while -1 is recorded but no navigation follows.
    LaunchedEffect(model) {
        if (state.eventId == null) {
            model.updateNewIdDashBoard(eventId)

            if (eventId != -1L){
                navigation.navigateToTimetableEventDetail(eventId)
            }
        }
    }

    // Restarts each time the flag changes. showSnackbar suspends until the snackbar closes. If the
    // flag turns false first, this coroutine is cancelled, which also removes the snackbar. After
    // a dismissal the flag is reset so a later true value can show it again. ActionPerformed
    // leaves the flag as it is.
    LaunchedEffect(state.showEventAddedSnackBar) {
        if (!state.showEventAddedSnackBar) return@LaunchedEffect

        val snackResult = state.eventAddedSnackBarHostState.showSnackbar("")
        when (snackResult) {
            SnackbarResult.ActionPerformed -> {}
            SnackbarResult.Dismissed -> {
                model.changeSnackBarState(false)
            }
        }
    }


    BackArrowScreen(
        title = stringResource(R.string.timetable_activity_title),
        disableScroll = true,
        onBackClick = {
                      navigation.navigateToStart()
        },
        floatingActionButton = {

            FloatingActionButton(
                onClick = {
                    navigation.navigateToTimetableEventCreation(
                        eventId = -1,
                        originDestination = TimetableDestinations.TimetableList.route
                    )
                },
                shape = CircleShape,
                containerColor = AppTheme.colors.backgroundAccentPrimary,
                elevation = FloatingActionButtonDefaults.elevation(defaultElevation = d0)
            ) {
                addIcon()
            }
        },
        snackbarHost = { it ->
            CustomSnackBarHost(
                hostState = state.eventAddedSnackBarHostState,
                message = stringResource(R.string.timetable_event_created),
                action = {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = d16)
                            .clickable {
                                // Clearing the flag restarts the snackbar effect above, which
                                // cancels the pending showSnackbar and so hides the snackbar.
                                model.changeSnackBarState(false)
                            },
                        text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
                        style = CalvalorTypography.confirm
                    )
                }
            )
        },
        actions = {
            IconButton(onClick = {
                model.goToChosenIntroStartDestination(
                    navigation = navigation,
                )
            }) {
                downloadIcon()
            }
        },
        content = {
            TimetableListContent(
                uiState = state,
                onCardClick = {
                    navigation.navigateToTimetableEventDetail(it)
                }
            )
        },
    )
}

/**
 * The ui state is the only data source, and card clicks are passed to the caller as event ids.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TimetableListContent(
    uiState: TimetableListUiState,
    onCardClick: (Long) -> Unit
) {
    // One pager state is shared by CustomTabs and TabsContent, so tapping a tab and swiping a page
    // stay in step. Page 0 is today's events.
    val pagerState = rememberPagerState(initialPage = 0)

    Column(
        modifier = Modifier
            .background(AppTheme.colors.backgroundDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.padding(bottom = d12),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CustomTabs(tabs = uiState.tabs, pagerState = pagerState)

            }
        }
        // The order of the lambdas sets the page indexes: index 0 shows today's events and index 1
        // shows all events. Both pages show the same isLoading flag.
        TabsContent(
            pagerState = pagerState,
            content = listOf(
                {
                    TimetableListTodayEvents(
                        todayEvents = uiState.todayEvents,
                        onCardClick = onCardClick,
                        isLoading = uiState.isLoading

                    )
                },
                {
                    TimetableListAllEvents(
                        items = uiState.allEvents,
                        onCardClick = onCardClick,
                        isLoading = uiState.isLoading
                    )
                }

            )
            )

    }

}

// Converts a pixel value to dp using the system display density.
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
