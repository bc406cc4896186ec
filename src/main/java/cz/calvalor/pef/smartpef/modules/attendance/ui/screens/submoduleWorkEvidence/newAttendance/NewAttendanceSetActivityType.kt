/*
 * A two-argument callback that passes an activity type and a UUID straight to the view model's
 * setActivityType, in the order it receives them.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import java.util.UUID

internal class NewAttendanceSetActivityType(
    private val viewModel: NewAttendanceViewModel
) : (MappedActivityType, UUID) -> Unit {
    override fun invoke(activityType: MappedActivityType, uuid: UUID) {
        viewModel.setActivityType(activityType, uuid)
    }
}
