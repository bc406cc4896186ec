/*
 * Draws the clickable hide label used as a snackbar action on the event creation screen. Tapping
 * it runs SnackbarHideClick, which sets the view model's snackbar state to false. The text keeps
 * no state of its own.
 */
package cz.calvalor.pef.smartpef.modules.timetable.screens.eventCreation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.themeOld.confirm
import cz.calvalor.pef.smartpef.common.themeOld.calvalorTypography
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

class HideSnackbarContent(
    private val viewModel: TimetableEventCreationViewModel,
) {

    @Composable
    operator fun invoke() {
        val text = stringResource(id = R.string.absolvents_profile_snackbar_hide)
        val confirm = calvalorTypography.confirm

        // Padding comes before clickable in the chain, so the 16-unit horizontal padding sits
        // outside the touch area rather than inside it.
        Text(
            modifier = Modifier
                .padding(horizontal = AppDimensions.d16)
                .clickable(
                    onClick = SnackbarHideClick(viewModel = viewModel),
                ),
            text = text,
            style = confirm
        )
    }

}
