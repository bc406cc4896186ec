/*
 * Draws a small rounded label for a vacation state passed in as a raw string. The same string goes
 * to three VacationStateEnum lookups, which supply the background colour, the text colour and the
 * label's string resource, so all three must accept the same state values.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.captionMedium
import cz.calvalor.pef.smartpef.modules.attendance.data.local.VacationStateEnum

@Composable
fun VacationStateChip(state: String) {
    // Modifier order matters here: clip comes before background so the fill follows the rounded
    // corners, and padding comes after background so the inner spacing is painted in the state
    // colour.
    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.roundedCornerD8)
            .background(VacationStateEnum.getBackgroundColor(state))
            .padding(
                horizontal = AppDimensions.d12,
                vertical = AppDimensions.d6,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // getVacationStateName returns a resource id, which stringResource turns into text in the
        // current locale.
        Text(
            text = stringResource(VacationStateEnum.getVacationStateName(state)),
            color = VacationStateEnum.getTextColor(state),
            style = AppTheme.typography.captionMedium
        )
    }
}
