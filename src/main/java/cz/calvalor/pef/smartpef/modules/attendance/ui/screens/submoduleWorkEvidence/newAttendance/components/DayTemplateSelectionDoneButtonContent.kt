/*
 * Supplies the done label of the day template selection, with the same buttonLabel style as the
 * cancel label but in the positive accent text colour.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.buttonLabel

@Composable
fun RowScope.DayTemplateSelectionDoneButtonContent() {
    // Longer translations wrap to two lines and are then cut with an ellipsis.
    Text(
        text = stringResource(id = R.string.common_done),
        style = AppTheme.typography.buttonLabel,
        color = AppTheme.colors.textAccentPositive,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
