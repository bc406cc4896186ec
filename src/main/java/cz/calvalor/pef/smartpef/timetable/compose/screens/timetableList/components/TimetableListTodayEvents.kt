/*
 * Shows today's timetable events as a scrolling list of cards, or a placeholder when there is
 * nothing to list. The loading flag is checked before the list contents, and an empty list gets an
 * image and message instead of an empty column. Each card click passes its subject's id back to
 * the caller, which handles navigation or other actions.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.EmptyPlaceholder
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.modules.timetable.components.TimetableEventCard
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

@Composable
fun TimetableListTodayEvents(
    todayEvents: List<SubjectEntity>,
    onCardClick: (subjectId: Long) -> Unit,
    isLoading: Boolean
) {
    // Loading wins over the other branches, so a list that is still empty while data arrives never
    // shows the empty-state message.
    if (isLoading) {
        LoadingPlaceholder()
    } else if (todayEvents.isEmpty()) {
        EmptyPlaceholder(
            title = stringResource(id = R.string.timetable_main_today_empty_message),
            placeholderImage = painterResource(id = R.drawable.successfull),
            verticalArrangement = Arrangement.Top
        )
    } else {
        // Side and top padding frame the cards, and the 16 spacing separates consecutive cards.
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppDimensions.D16,
                top = AppDimensions.D12,
                end = AppDimensions.D16,
                bottom = AppDimensions.D64
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
        ) {
            todayEvents.forEach {
                // Each event gets its own lazy item with no key, so items are identified by
                // position.
                item {
                    // A subject whose id is null reports 0L to the click callback.
                    TimetableEventCard(
                        eventData = it,
                        onClick = {
                            onCardClick(it.id ?: 0L)
                        }
                    )
                }
            }
        }
    }
}
