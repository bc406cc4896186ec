/*
 * Shows the study screen's state when there are no reservations to list. With showError false it
 * renders a scrollable, horizontally centred placeholder: an image, a bold title, a centred
 * explanation and a tappable link text. With showError true it renders the shared error state
 * instead. The link has no navigation of its own and only invokes the callback supplied by the
 * caller.
 */
package cz.calvalor.pef.smartpef.modules.study.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.body1NormalDarkBold
import cz.calvalor.pef.smartpef.common.themeOld.body2NormalGray
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.components.layouts.ErrorScreenState
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.AppTypography as appTypography

/**
 * Both parameters have defaults, so calling this with no arguments gives the placeholder, and its
 * link does nothing when tapped.
 */
@Composable
fun EmptyReservationsScreen(
    showError: Boolean = false,
    navigateToAdviseScreen: () -> Unit = {}
) {
    if (!showError) {
        // Padding comes after verticalScroll in the chain, so the 16 inset lies inside the
        // scrolled content and moves with it. The scroll keeps every element reachable when the
        // image and texts are taller than the screen.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(all = AppDimensions.d16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(id = R.drawable.placeholder_study_empty), contentDescription = null)

            Spacer(modifier = Modifier.height(height = AppTheme.dimensions.d40))

            Text(text = stringResource(id = R.string.study_no_reservation_title), style = calvalorTypography.body1NormalDarkBold)

            Spacer(modifier = Modifier.height(height = AppTheme.dimensions.d8))

            Text(
                text = stringResource(id = R.string.study_no_reservation_text),
                textAlign = TextAlign.Center,
                style = calvalorTypography.body2NormalGray
            )

            Spacer(modifier = Modifier.height(height = AppTheme.dimensions.d20))

            // Only this text's own bounds respond to taps, and each tap calls
            // navigateToAdviseScreen once.
            Text(
                text = stringResource(id = R.string.study_how_reservation_works),
                modifier = Modifier.clickable(onClick = { navigateToAdviseScreen() }),
                color = AppTheme.colors.linkAccentPrimary,
                style = appTypography.labelLarge
            )
        }
    } else {
        // Only a title and an image are passed here, so this state offers no retry or navigation
        // callback from this screen.
        ErrorScreenState(
            title = stringResource(id = R.string.study_something_went_wrong),
            errorImage = painterResource(R.drawable.sync_problem)
        )
    }
}
