/*
 * Draws the cancel label of the month and year picker in the body2 style and the subtle link
 * colour. As a RowScope extension, it fits a button's row content.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body2

@Composable
fun RowScope.MonthAndYearPickerCancelButtonContent() {
    // At most two lines are shown, and a longer translation ends in an ellipsis.
    Text(
        text = stringResource(id = R.string.common_cancel),
        style = AppTheme.typography.body2,
        color = AppTheme.colors.linkSubtle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
