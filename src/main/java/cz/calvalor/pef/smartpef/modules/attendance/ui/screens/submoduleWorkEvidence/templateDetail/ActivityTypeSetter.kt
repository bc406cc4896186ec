/*
 * Adapts TemplateDetailViewModel.setActivityType to a (MappedActivityType, UUID) -> Unit callback,
 * passing the chosen activity type and the record UUID on unchanged.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.templateDetail

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedActivityType

import java.util.UUID

class ActivityTypeSetter(private val viewModel: TemplateDetailViewModel) : (MappedActivityType, UUID) -> Unit {
    override fun invoke(activityType: MappedActivityType, recordUID: UUID) {
        viewModel.setActivityType(activityType, recordUID)
    }
}
