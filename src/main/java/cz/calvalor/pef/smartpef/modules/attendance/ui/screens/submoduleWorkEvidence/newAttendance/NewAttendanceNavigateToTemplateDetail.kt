/*
 * A callback that opens the template detail screen with template id -1L for the employment
 * contract captured at construction.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.MappedEmploymentContract
import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

internal class NewAttendanceNavigateToTemplateDetail(
    private val navigation: IAttendanceNavigationRouter,
    private val selectedContract: MappedEmploymentContract
) : () -> Unit {
    /**
     * The contract is fixed for each instance, so a changed selection needs a new callback object.
     */
    override fun invoke() {
        // -1 = nová šablona
        navigation.navigateToTemplateDetailScreen(
            -1L,
            selectedContract
        )
    }
}
