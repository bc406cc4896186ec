/*
 * Adapts the view model's activity-type setter to a two-argument function value.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType
import java.util.UUID

internal class SetActivityType(private val viewModel: TemplateDetailViewModel) :
    (MappedActivityType, UUID) -> Unit {
    /**
     * Both the activity type and the UUID are forwarded in the same order.
     */
    override fun invoke(activityType: MappedActivityType, uuid: UUID) {
        viewModel.setActivityType(activityType, uuid)
    }
}
