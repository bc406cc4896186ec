/*
 * ConfirmDialogAction passes this callback to deleteTemplate; each invocation calls navigateBack
 * on the router.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

class NavigateBackAfterDelete(private val navigation: IAttendanceNavigationRouter) : () -> Unit {
    override fun invoke() {
        navigation.navigateBack()
    }
}
