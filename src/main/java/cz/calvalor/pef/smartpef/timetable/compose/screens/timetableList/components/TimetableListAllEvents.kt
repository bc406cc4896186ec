/*
 * Chooses between a loading placeholder and a scrolling list. The list turns the flat event list
 * into runs of one day heading followed by that day's cards, and the day string serves both as the
 * grouping key and as the heading text. Card taps are handed up through onCardClick.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.components.layouts.LoadingPlaceholder
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle2Medium
import cz.calvalor.pef.smartpef.modules.timetable.components.TimetableEventCard
import cz.calvalor.pef.smartpef.modules.timetable.extensions.toDateString
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

/**
 * Every event from today on, in the order given (by start), under a heading for each day
 * ("Today", "Tomorrow" or the date). A tap passes the event's id, 0 when it has none.
 */
@Composable
fun TimetableListAllEvents(
    items: List<SubjectEntity>,
    onCardClick: (subjectId: Long) -> Unit,
    isLoading: Boolean
) {
    // While loading, the items are not drawn at all, so any list passed with isLoading true is
    // ignored.
    if (isLoading) {
        LoadingPlaceholder()
    } else {
        LazyColumn(
            contentPadding = PaddingValues(
                start = AppDimensions.D16,
                top = AppDimensions.D12,
                end = AppDimensions.D16,
                bottom = AppDimensions.D64
            ),
            verticalArrangement = Arrangement.spacedBy(AppDimensions.D16),
        ) {
            // groupBy gathers every event with the same day string even when they are not
            // adjacent, keeping days in first-seen order and events in input order: for days Mon,
            // Tue, Mon the list shows Mon with two cards, then Tue with one. Events with no date
            // all share one group under an empty heading.
            items.groupBy { it.subjectDate?.toDateString() ?: "" }.forEach { (day, events) ->
                item {
                    Text(
                        text = day,
                        color = AppTheme.colors.textHeading,
                        style = AppTheme.typography.subtitle2Medium
                    )
                }
                items(events) {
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
