/*
 * Renders a tappable text label in the confirm style that hides the snackbar by setting the view
 * model's snackbar state to false.
 */
package cz.calvalor.pef.smartpef.timetable.compose.screens.eventCreation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.Dimensions
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation.TimetableEventCreationViewModel

@Composable
fun HideSnackBarText(viewModel: TimetableEventCreationViewModel) {
    // The label reuses a string resource from the absolvents profile screen. Padding comes before
    // clickable in the chain, so the horizontal padding lies outside the clickable region and only
    // the text area itself responds to taps.
    Text(
        text = stringResource(id = R.string.absolvents_profile_snackbar_hide),
        modifier = Modifier
            .padding(horizontal = Dimensions.d16)
            .clickable(
                onClick = { viewModel.changeSnackBarState(false) }
            ),
        style = calvalorTypography.confirm)
}
