/*
 * Supplies the cancel label of the day template selection in the buttonLabel style and subtle link
 * colour. Being a RowScope extension, it is called from a row-shaped slot such as a button's
 * content.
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
fun RowScope.DayTemplateSelectionCancelButtonContent() {
    // The label takes at most two lines and ends in an ellipsis when the text is longer.
    Text(
        text = stringResource(id = R.string.common_cancel),
        style = AppTheme.typography.buttonLabel,
        color = AppTheme.colors.linkSubtle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
