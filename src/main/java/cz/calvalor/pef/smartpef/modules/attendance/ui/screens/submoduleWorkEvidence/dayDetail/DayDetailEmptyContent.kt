package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.dayDetail

import androidx.compose.runtime.Composable

// Empty composable content slot.
@Composable
fun DayDetailEmptyContent() {
}
