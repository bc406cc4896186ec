/*
 * A callback that navigates back through the attendance router, and
 * NewAttendanceSaveAndNavigateBack passes it to sendAttendanceToBackend.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

internal class NewAttendanceNavigateBackAfterSave(
    private val navigation: IAttendanceNavigationRouter
) : () -> Unit {
    override fun invoke() {
        navigation.navigateBack()
    }
}
