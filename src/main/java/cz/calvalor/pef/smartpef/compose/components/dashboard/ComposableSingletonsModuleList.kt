package cz.calvalor.pef.smartpef.compose.components.dashboard

import androidx.compose.runtime.Composable
import cz.calvalor.pef.smartpef.compose.dashboard.ModulesBaseClass

// Sample content showing a module list with three study department modules
internal val moduleListPreviewContent: @Composable () -> Unit = {
    ModuleList(
        listOf(
            ModulesBaseClass.studyDepartmentModule,
            ModulesBaseClass.studyDepartmentModule,
            ModulesBaseClass.studyDepartmentModule
        ),
        false
    )
}
