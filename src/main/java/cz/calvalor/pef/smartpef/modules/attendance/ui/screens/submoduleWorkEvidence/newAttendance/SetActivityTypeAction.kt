/*
 * Implements a two-argument function type so the object can be passed around as a lambda; each
 * call hands the activity type and record UUID to setActivityType.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import java.util.UUID

class SetActivityTypeAction(
    private val viewModel: NewAttendanceViewModel
) : (MappedActivityType, UUID) -> Unit{
    override fun invoke(activityType: MappedActivityType, uuid: UUID) {
        viewModel.setActivityType(activityType, uuid)
    }
}
