/*
 * Renders the screen shown while the timetable is empty: a back-arrow scaffold around a centred
 * column with an illustration, a heading, a description and two action buttons. The screen keeps
 * no state of its own. Every navigation action goes through the injected router, either called
 * directly (back and event creation) or handed to the view model, which picks where the import
 * flow starts. Vertical spacing comes from fixed Spacer heights taken from AppDimensions rather
 * than from the column's arrangement.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.IconButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.timetable.compose.activity.TimetableComposeViewModel
import cz.calvalor.pef.smartpef.timetable.compose.navigation.TimetableDestinations
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

/**
 * Both parameters are only read inside click callbacks, so nothing is navigated or asked of the
 * view model until the user taps.
 */
@Composable
fun TimetableIntroScreen(
    navigation: ITimetableNavigationRouter,
    viewModel: TimetableComposeViewModel
) {
    // The back action delegates entirely to the router, so this screen adds no confirmation or
    // cleanup before leaving.
    BackArrowScreen(
        title = stringResource(R.string.timetable_activity_title),
        drawFullScreenContent = true,
        onBackClick = { navigation.navigateBack() },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arrangement.Top packs the children from the top, so this first spacer alone sets
                // how far the illustration sits below the title bar.
                Spacer(modifier = Modifier.height(height = AppDimensions.d56))

                Image(
                    painter = painterResource(id = R.drawable.im_timetable),
                    contentDescription = "",
                    modifier = Modifier.padding(horizontal = AppDimensions.d16)
                )

                Spacer(modifier = Modifier.height(height = AppDimensions.d40))
                // The heading and description share the same width and centring, so their wrapped
                // lines stay aligned with each other.
                Text(
                    text = stringResource(id = R.string.your_timetable_is_empty),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimensions.d24),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle1Medium
                )

                Spacer(modifier = Modifier.height(height = AppDimensions.d8))

                // The smaller 8 spacer above this text, against 40 and 24 around the block, groups
                // the heading and description as one unit.
                Text(
                    text = stringResource(id = R.string.timetable_intro_description),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimensions.d24),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body2
                )

                Spacer(modifier = Modifier.height(height = AppDimensions.d24))

                // Which destination opens is chosen by the view model, so this button does not
                // depend on any particular route. The router is passed in so the view model can
                // navigate with it.
                IconButton(
                    icon = R.drawable.ic_outline_file_download_24,
                    text = stringResource(id = R.string.add_timetable_from_UIS),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = AppDimensions.d0,
                    ),
                    onclick = {
                        viewModel.goToChosenIntroStartDestination(navigation)
                    }
                )

                // The 10 gap separates the primary filled button from the outlined secondary one
                // below.
                Spacer(modifier = Modifier.height(height = AppDimensions.d10))

                // The intro route is passed as the origin, so the creation flow receives this
                // screen's route as the place it was opened from.
                IconButton(
                    icon = R.drawable.ic_add,
                    text = stringResource(id = R.string.create_an_event),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = AppDimensions.d0,
                    ),
                    onclick = {
                        navigation.navigateToTimetableEventCreation(
                            originDestination = TimetableDestinations.TimetableIntro.route
                        )
                    },
                    outlined = true
                )
            }
        }
    )
}
