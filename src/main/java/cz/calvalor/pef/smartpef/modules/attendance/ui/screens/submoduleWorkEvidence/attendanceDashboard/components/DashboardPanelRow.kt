/*
 * Places two composable slots in a full-width row with vertical padding and a fixed gap between
 * them. Both slots get equal width and are aligned to their top edges when their heights differ.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.attendanceDashboard.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cz.calvalor.pef.smartpef.compose.theme.AppDimensions

@Composable
fun DashboardPanelRow(
    firstPanel: @Composable () -> Unit,
    secondPanel: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(vertical = AppDimensions.D6)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.D12),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1f on both boxes splits the width left after the spacing evenly. The weight sits
        // on the wrapping Box, so it applies whatever modifiers the slot content uses.
        Box(modifier = Modifier.weight(1f)) {
            firstPanel()
        }
        Box(modifier = Modifier.weight(1f)) {
            secondPanel()
        }
    }
}
