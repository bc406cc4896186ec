/*
 * Shows the no-templates message of the day template selection as one Text in the buttonLabel
 * style and positive accent colour, and can only be called within a RowScope.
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
fun RowScope.DayTemplateSelectionNoTemplatesContent() {
    // The message is capped at two lines with an ellipsis, so a long text cannot make the row
    // taller than two lines.
    Text(
        text = stringResource(id = R.string.attendance_no_templates_modal),
        style = AppTheme.typography.buttonLabel,
        color = AppTheme.colors.textAccentPositive,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
