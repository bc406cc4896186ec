/*
 * Draws the dashboard's timetable card from the view model's state, showing a spinner, nothing,
 * one of two placeholders, or today's events. TimetableDashboardWidget collects the state flow,
 * forwards every subject list from the allEvents LiveData back into the view model, and wraps
 * everything in a theme read from the datastore. TimetableWidgetEvents lays out today's subjects,
 * and TimetableWidgetPlaceholder draws the fixed-size empty-state card. Every tap starts
 * TimetableComposeActivity; only event cards add a "subject_id" extra.
 */
package cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.timetable

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1Medium
import cz.calvalor.pef.smartpef.compose.theme.caption
import cz.calvalor.pef.smartpef.data.datastore.DataStoreRepositoryImpl
import cz.calvalor.pef.smartpef.modules.settings.activity.getColorTheme
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.timetable.components.CustomCard
import cz.calvalor.pef.smartpef.modules.timetable.components.TimetableEventCard
import cz.calvalor.pef.smartpef.modules.timetable.data.TimetableDashboardWidgetData
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity

@Composable
fun TimetableDashboardWidget(viewModel: DashboardTimetableViewModel, datastore: DataStoreRepositoryImpl) {
    val state by viewModel.state.collectAsState()
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on both the lifecycle owner and the allEvents reference, so when either changes,
    // onDispose removes the old observer before a new one is attached, and no source is left with
    // two observers. When allEvents is null, nothing is observed.
    DisposableEffect(lifecycle, viewModel.allEvents) {
        val allEvents = viewModel.allEvents
        // Each emitted subject list is handed to saveListOfAllSubjects, which is how the LiveData
        // source reaches the state collected above.
        val observer = Observer<List<SubjectEntity>> { viewModel.saveListOfAllSubjects(it!!) }
        // Because the observer is bound to the composition's lifecycle, LiveData delivers updates
        // only while that owner is at least started.
        allEvents?.observe(lifecycle, observer)
        onDispose { allEvents?.removeObserver(observer) }
    }
    // Starts as null, so the first frames are themed from getColorTheme on null and recompose once
    // the datastore emits its stored mode.
    val theme = datastore.getThemeMode().collectAsState(initial = null)

    AppTheme(theme.value.getColorTheme()) {

        val mainViewContext = LocalContext.current

        // Loading is checked before error, so a state with both flags set still shows the spinner.
        if(state.isLoading){
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ){
                CircularProgressIndicator(color = colorResource(id = R.color.colorPrimary))
            }
        }
        else if(state.isError){
            // Nothing is shown on error
        }
        else{
            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Row(modifier = Modifier.padding(start = AppDimensions.d16), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        Text(
                            text = stringResource(id = R.string.timetable_activity_title),
                            color = colorResource(id = R.color.textMain),
                            fontSize = 18.sp
                        )
                        // The weighted spacer takes all free width, pushing the "more" button to
                        // the row's end edge.
                        Spacer(Modifier.weight(1f))
                        IconButton(onClick = {mainViewContext.startActivity(Intent(mainViewContext, TimetableComposeActivity::class.java))}) {
                            Image(painterResource(id = R.drawable.ic_more), contentDescription = "View more", modifier = Modifier.width(48.dp).height(48.dp), Alignment.Center)
                        }
                    }

                    // The order matters: with no subjects at all there are also no events today,
                    // so checking allEvents first keeps the "timetable is empty" message from
                    // being replaced by the "nothing today" one.
                    if(state.allEvents.isEmpty()){
                        TimetableWidgetPlaceholder(
                            data = TimetableDashboardWidgetData(
                                title = stringResource(id = R.string.your_timetable_is_empty),
                                subtitle = stringResource(id = R.string.timetable_intro_description),
                                image = R.drawable.im_timetable,
                                onClick = {
                                    mainViewContext.startActivity(Intent(mainViewContext, TimetableComposeActivity::class.java))
                                }
                            )
                        )

                    }
                    else if(state.todayEvents.isEmpty()){
                        // Reached only when subjects exist but none fall today, so this
                        // placeholder uses the success image instead of the timetable
                        // illustration.
                        TimetableWidgetPlaceholder(
                            data = TimetableDashboardWidgetData(
                                title = stringResource(id = R.string.intro_dashboard_timetable_secondtext_2),
                                subtitle = stringResource(id = R.string.intro_dashboard_timetable_placeholder_subtitle),
                                image = R.drawable.successfull,
                                onClick = {
                                    mainViewContext.startActivity(Intent(mainViewContext, TimetableComposeActivity::class.java))
                                }
                            )
                        )
                    }
                    else {
                        // Both earlier branches ensure todayEvents is non-empty here, which
                        // TimetableWidgetEvents needs for its first() call.
                        TimetableWidgetEvents(modifier = Modifier.fillMaxWidth(), events = state.todayEvents)
                    }
                }
            }
        }
    }
}


@Composable
fun TimetableWidgetEvents(modifier: Modifier = Modifier, events: List<SubjectEntity>){

    val context = LocalContext.current

    // Two or more events give a horizontally scrolling row of fixed 328dp cards, for example three
    // cards separated by d16 gaps. Exactly one event gives a single full-width card. An empty list
    // reaches first() and throws NoSuchElementException, so callers must pass at least one event.
    if(events.size > 1) {
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(
                start = AppDimensions.d16,
                end = AppDimensions.d16
            ),
            horizontalArrangement = Arrangement.spacedBy(
                AppDimensions.d16
            )
        ) {
            // Each subject becomes its own lazy item. The click lambda captures that item's
            // subject, so tapping a card sends that subject's id.
            events.forEach {
                item {
                    TimetableEventCard(
                        modifier = Modifier.width(328.dp),
                        eventData = it,
                        onClick = {
                            var intent = Intent(context, TimetableComposeActivity::class.java)
                            intent.putExtra("subject_id", it.id)
                            context.startActivity(intent)
                        }
                    )
                }
            }
        }
    } else {
        // Horizontal padding here stands in for the LazyRow's content padding, so the lone card
        // lines up with the multi-card layout.
        TimetableEventCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimensions.d16),
            eventData = events.first(),
            onClick = {
                var intent = Intent(context, TimetableComposeActivity::class.java)
                intent.putExtra("subject_id", events.first().id)
                context.startActivity(intent)
            }
        )
    }
}

@Composable
fun TimetableWidgetPlaceholder(data: TimetableDashboardWidgetData){
    // Fixed at 260dp high, and the card's click comes from the data object, so both placeholders
    // open the timetable screen from anywhere on the card.
    CustomCard(
        modifier = Modifier
            .height(260.dp)
            .padding(horizontal = AppDimensions.d16)
            .fillMaxWidth(),
        shape = AppTheme.shapes.roundedCornerD16,
        containerColor = AppTheme.colors.backgroundCard,
        onClick = data.onClick,
        elevation = AppDimensions.d0
    ) {
        Column(
            modifier = Modifier
                .padding(AppDimensions.d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = data.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body1Medium)

            Spacer(modifier = Modifier.height(AppDimensions.d12))

            // Centered on its own, overriding the column's start alignment, and held to 164dp so
            // it fits between the title and the subtitle.
            Image(
                painterResource(data.image),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = AppDimensions.d16)
                    .height(164.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // The weighted spacer takes whatever height the fixed card leaves over, pinning the
            // subtitle to the card's bottom however short the title is.
            Spacer(modifier = Modifier.weight(1f))

            Text(text = data.subtitle, color = AppTheme.colors.textNormal, style = AppTheme.typography.caption)
        }
    }
}
