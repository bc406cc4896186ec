/*
 * Renders the close label of the interruption info card as one Text. Because it is a RowScope
 * extension, it can only be called inside a row-shaped slot, such as a button's content lambda.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.body1

@Composable
fun RowScope.InterruptionInfoCardCloseButtonContent() {
    // Copying body1 keeps its size and spacing and changes only the weight to semi-bold. Text
    // longer than two lines is cut off with an ellipsis.
    Text(
        text = stringResource(id = R.string.attendance_close),
        style = AppTheme.typography.body1.copy(fontWeight = FontWeight.SemiBold),
        color = AppTheme.colors.textAccentPositive,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
