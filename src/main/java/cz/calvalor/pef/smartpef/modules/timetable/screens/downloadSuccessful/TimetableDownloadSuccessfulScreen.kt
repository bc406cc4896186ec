/*
 * Shows a confirmation after a timetable download succeeds: a back-arrow scaffold around a
 * centered column with an illustration, a title, a message and one button. The screen keeps no
 * state, and all its text and the image come from resources. The back arrow and the button both
 * call the same router method, so either one leads the user to the timetable list.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.downloadSuccessful

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.components.BackArrowScreen
import cz.calvalor.pef.smartpef.compose.components.buttons.CustomButton
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.subtitle1Medium
import cz.calvalor.pef.smartpef.compose.theme.subtitle2
import cz.calvalor.pef.smartpef.timetable.compose.navigation.routers.ITimetableNavigationRouter

@Composable
fun TimetableDownloadSuccessfulScreen(
    navigation: ITimetableNavigationRouter
) {
    // Back goes to the timetable list through the router, so if this destination changes, change
    // the button's onClick below to match.
    BackArrowScreen(
        title = stringResource(id = R.string.timetable_activity_title),
        onBackClick = {
            navigation.navigateToTimetableList()
        },
    ) {
        // Fills the width and centers its children, so the image, texts and button share one
        // vertical axis.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = AppDimensions.d16,
                    vertical = AppDimensions.d12
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top gap sets the illustration group apart from the title bar.
            Spacer(modifier = Modifier.height(AppDimensions.d36))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null content description marks the image as decorative, so accessibility
                // services skip it and the texts carry the meaning.
                Image(
                    painter = painterResource(id = R.drawable.new_feature),
                    contentDescription = null,
                    modifier = Modifier.height(AppDimensions.d160)
                )

                Spacer(modifier = Modifier.height(AppDimensions.d32))

                Text(
                    text = stringResource(id = R.string.timetable_download_success_title_android),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle1Medium
                )
                // The smaller gap keeps the title and message visually paired.
                Spacer(modifier = Modifier.height(AppDimensions.d8))
                Text(
                    text = stringResource(id = R.string.timetable_download_success_message),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.subtitle2
                )
            }

            Spacer(modifier = Modifier.height(AppDimensions.d32))

            // The button only acknowledges the message and navigates, just as the back arrow does.
            CustomButton(
                text = R.string.understand,
                onClick = {
                    navigation.navigateToTimetableList()
                }
            )
        }
    }
}
