/*
 * Draws the confirm label of the month and year picker with the same style as the cancel label,
 * but in the primary accent link colour.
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
fun RowScope.MonthAndYearPickerOkButtonContent() {
    // The resource text is upper-cased with Kotlin's locale-independent uppercase(), so the case
    // change does not follow the device locale. Text past two lines is ellipsized.
    Text(
        text = stringResource(id = R.string.common_ok).uppercase(),
        style = AppTheme.typography.body2,
        color = AppTheme.colors.linkAccentPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
