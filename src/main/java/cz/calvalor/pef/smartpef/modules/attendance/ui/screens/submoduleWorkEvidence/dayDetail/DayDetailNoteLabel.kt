package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.theme.AppDimensions
import cz.calvalor.pef.smartpef.compose.theme.AppTheme
import cz.calvalor.pef.smartpef.compose.theme.caption

/**
 * textNormal matches the other secondary captions on these screens, such as the hours line in
 * SelectedDayInfo.
 */
@Composable
fun DayDetailNoteLabel() {
    // Padding is applied only on top, so horizontal placement follows the parent layout.
    Text(stringResource(R.string.todo_note), style = AppTheme.typography.caption, color = AppTheme.colors.textNormal, modifier = Modifier.padding(top = AppDimensions.D4))
}
