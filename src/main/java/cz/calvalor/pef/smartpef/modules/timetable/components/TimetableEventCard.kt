/*
 * Draws a clickable timetable card for one SubjectEntity. It has a header with the subject name
 * and an icon chosen by the subject's type, an optional progress line, and a footer with place and
 * time chips. The card measures its own width in pixels through onSizeChanged and keeps it in
 * remembered state. The progress line reads that width to size the elapsed part. Which sections
 * appear depends on which nullable fields of the entity are set, and clicks go straight to the
 * caller's onClick.
 */
package cz.calvalor.pef.smartpef.modules.timetable.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.CircleScaffold
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.timetable.database.TypeOfSubjectUtil
import cz.calvalor.pef.smartpef.modules.timetable.utils.TimetableTimeUtil
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.screens.timetableList.toDp

@Composable
fun TimetableEventCard(
    modifier: Modifier = Modifier,
    eventData: SubjectEntity,
    onClick: () -> Unit
) {
    // Card width in pixels. It starts at 0, so the first composition sizes the progress line
    // against zero until onSizeChanged reports the real width and the new state value triggers
    // recomposition.
    var widthOfCard by remember { mutableIntStateOf(0) }

    Card(
        onClick = {
            onClick()
        },
        modifier = modifier
            .onSizeChanged {
                // The width comes in pixels, which is why it is passed through toDp before use in
                // the progress line.
                widthOfCard = it.width
            },
        shape = AppTheme.shapes.roundedCornerD16,
        colors = CardColors(
            containerColor = AppTheme.colors.backgroundCard,
            contentColor = AppTheme.colors.textPrimary,
            disabledContainerColor = AppTheme.colors.backgroundCard,
            disabledContentColor = AppTheme.colors.textPrimary
        )
    ) {
        //Name of subject + icon
        Column(
            modifier = Modifier.padding(
                start = AppDimensions.d16,
                top = AppDimensions.d16,
                end = AppDimensions.d16,
                bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null name shows as empty text. The weight of 1f lets the name fill the space
                // left over, so the icon stays pinned to the end of the row.
                Text(text = eventData.subjectName ?: "",
                    modifier = Modifier
                        .weight(1f)
                )
                //Icon
                CircleScaffold(
                    backgroundColor = AppTheme.colors.iconBackground
                ) {
                    // A subject with no type falls back to the ic_noise drawable. Otherwise
                    // TypeOfSubjectUtil maps the type to a drawable resource id.
                    val icon = if(eventData.type != null){
                        TypeOfSubjectUtil.getDrawableResourceBySubjectType(eventData.type!!)
                    }else{
                        R.drawable.ic_noise
                    }
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = "",
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(AppTheme.colors.iconBackground)
                            .size(AppDimensions.d32)
                            .padding(AppDimensions.d8),
                        tint = AppTheme.colors.iconAccentPrimary
                    )
                }
            }

        }

        // The progress line needs both times, so it is skipped when either one is missing.
        if (eventData.startTime != null && eventData.endTime != null) {
            //Timeline for currently happening subjects
            Spacer(modifier = Modifier.height(AppDimensions.d16))
            // The two dividers overlap at the top start. The first draws a full-width accent line.
            // The second draws in the container colour from startIndent to the end, covering the
            // accent there, so only the first startIndent dp of accent stays visible.
            Box(contentAlignment = Alignment.TopStart) {
                Divider(
                    color = AppTheme.colors.backgroundAccentPrimary,
                    thickness = AppDimensions.d4,
                    startIndent = 0.dp
                )
                // For an event that is not today, the indent is zero and the container line hides
                // the whole accent. A missing subjectDate is checked as timestamp 0. The "00:00"
                // fallbacks are never used here, because both times were already checked to be
                // non-null.
                Divider(
                    color = AppTheme.colors.backgroundContainer,
                    thickness = AppDimensions.d4,
                    startIndent =
                    if (TimetableTimeUtil.isTimeStampToday(eventData.subjectDate?.toLong() ?: 0)) {
                        // Measured against the card width, passed through toDp. The returned
                        // number is then treated as dp, which sets how far the accent line shows.
                        TimetableTimeUtil.calculateElapsedWidth(
                            startTimeStr = eventData.startTime ?: "00:00",
                            endTimeStr = eventData.endTime ?: "00:00",
                            totalWidthDP = widthOfCard.toDp
                        ).dp
                    } else {
                        // With zero indent, the container line fully covers the accent line.
                        AppDimensions.d0
                    }
                )
            }
        }

        // Row with location and duration information
        if (eventData.place == null && eventData.room == null &&
            (eventData.startTime == null || eventData.endTime == null)
        ) {
            // When the footer would have nothing to show (no place, no room, and a missing time),
            // only a 16 gap closes the card.
            Spacer(modifier = Modifier.height(AppDimensions.d16))
        } else {
            // Otherwise a 12 gap comes first, and the row's own bottom padding of 16 closes the
            // card.
            Spacer(modifier = Modifier.height(AppDimensions.d12))
            Row(
                modifier = Modifier.padding(
                    start = AppDimensions.d16,
                    top = 0.dp,
                    end = AppDimensions.d16,
                    bottom = AppDimensions.d16
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //FIRST row - part 1) PLACE && part 2) START - END time of subject
                if (eventData.place != null) {
                    // When the entity has both a place and a room, the place wins and the room
                    // chip is not shown.
                    val place = eventData.place!!
                    // This throws if no localized attributes come back for the place.
                    val localizedAttributes =
                        LocalizationUtils.getLocalizedAttributes(place.localizedAttributes)!!
                    TimetableChip(
                        text = localizedAttributes.name
                    )
                } else if (eventData.room != null) {
                    // The room string is shown as it is, only when there is no place.
                    TimetableChip(
                        text = eventData.room!!
                    )
                }
                //Separate items to sides
                Spacer(modifier = Modifier.weight(1f))
                if (eventData.startTime != null && eventData.endTime != null) {
                    // Both time strings are joined as they are, so "08:00" and "09:30" show as
                    // "08:00 - 09:30". Because of the spacer above, this chip sits at the end even
                    // when there is no location chip.
                    TimetableChip(
                        text = eventData.startTime + " - " + eventData.endTime
                    )
                }
            }
        }
    }
}
