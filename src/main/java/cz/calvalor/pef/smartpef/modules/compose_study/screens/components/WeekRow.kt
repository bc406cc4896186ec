/*
 * Shows a horizontally scrolling strip of weeks, one screen-wide page per week, where each day
 * shows its short name and date and can be tapped. WeekRow builds a fixed list of week-start
 * Mondays, finds the week that holds the selected date and scrolls the caller's LazyListState to
 * it whenever that week changes. WeekView lays out one week's seven days. A tap only calls
 * onClick, so the highlight moves only when the caller passes a new selectedDate back in.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.screens.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun WeekRow(
    selectedDate: LocalDate,
    onClick: (LocalDate) -> Unit,
    listState: LazyListState
) {
    // Built once while in composition: 101 Mondays, where index 0 is this week's Monday and index
    // 100 is the Monday a hundred weeks later. Weeks before the current one are not in the list.
    val weeks = remember {
        (0..100).map { LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(it.toLong()) }
    }

    // Both sides are moved to their Monday, so any day of a week matches that week's entry. For
    // example, a date ten days after this week's Monday maps to index 1. The result is -1 when the
    // date falls outside the 101 weeks.
    val currentWeekIndex = weeks.indexOfFirst { it == selectedDate.with(DayOfWeek.MONDAY) }

    // Keyed on the week index, so picking another day in the same week does not scroll.
    LaunchedEffect(currentWeekIndex) {
        // A selected date outside the list has no item to scroll to.
        if (currentWeekIndex < 0) return@LaunchedEffect
        listState.scrollToItem(currentWeekIndex)  //nastvi prvek
        listState.animateScrollToItem(currentWeekIndex, scrollOffset = 1)  //posune
        listState.animateScrollToItem(currentWeekIndex, scrollOffset = 0)  //vycentruje
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = rememberSnapFlingBehavior(listState)
    ) {
        // Each item is a whole week, so the snap fling stops on week boundaries.
        items(weeks.size) { index ->
            WeekView(weeks[index], selectedDate, onClick)
        }
    }
}


@Composable
fun WeekView(
    date: LocalDate,
    selected: LocalDate,
    onClick: (LocalDate) -> Unit
) {
    // The date passed in is expected to be a Monday, which gives Monday through Sunday.
    val weekDays = (0..6).map { date.plusDays(it.toLong()) }
    // Each week takes the full screen width, so one week fills the visible row. The 20dp padding
    // comes out of that width.
    val width = LocalConfiguration.current.screenWidthDp.dp

    Row(
        modifier = Modifier
            .width(width)
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (day in weekDays) {
            val isSameDay = day == selected
            val dayTextColor = if (isSameDay) { AppTheme.colors.textAccentPositive } else { AppTheme.colors.textNormal }

            val animatedScale = animateFloatAsState(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 250), //ovlivnuje rychlost animace
                label = "WeekDayScale"
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .scale(animatedScale.value)
                    .noRippleClickable { onClick(day) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val shortDay = day.dayOfWeek.getShortDayName(Locale.getDefault())
                Text(
                    text = shortDay,
                    color = dayTextColor,
                    textAlign = TextAlign.Center,
                    style = calvalorTypography.body2
                )

                Spacer(modifier = Modifier.height(4.dp))

                // isActive marks the selected day and isGrey marks today, and both can be true at
                // once.
                CircleIndicator(
                    text = day.dayOfMonth.toString(),
                    isActive = isSameDay,
                    isGrey = day == LocalDate.now()
                )
            }
        }
    }
}

/**
 * Takes the first two characters of the locale's full day name and capitalizes the first one, so
 * Monday in English gives "Mo". The full name needs at least two characters, or substring throws.
 */
fun DayOfWeek.getShortDayName(locale: Locale): String {
    val fullName = this.getDisplayName(TextStyle.FULL, locale)
    var shortName = fullName.substring(0..1) //pozn.: to lze pouzit pro 2 pismena, pro 3 to je potreba nastavit na [0..2]
    shortName = shortName.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    return shortName
}

@Composable
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier {
    // Remembered so the same interaction source survives recompositions, which is why this
    // modifier has to be composable.
    val interactionSource = remember { MutableInteractionSource() }
    return this.then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,  //vypne ripple efekt
            onClick = onClick
        )
    )
}
