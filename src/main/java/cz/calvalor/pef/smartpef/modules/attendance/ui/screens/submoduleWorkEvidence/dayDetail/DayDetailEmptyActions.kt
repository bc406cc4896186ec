package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.runtime.Composable

// Empty row content for the BackArrowScreen.
@Composable
fun androidx.compose.foundation.layout.RowScope.DayDetailEmptyActions() {
}
