/*
 * ConfirmDialogAction passes this callback to saveTemplateToDatabase; each invocation calls
 * navigateBack on the router.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.navigation.IAttendanceNavigationRouter

class NavigateBackAfterSave(private val navigation: IAttendanceNavigationRouter) : () -> Unit {
    override fun invoke() {
        navigation.navigateBack()
    }
}
