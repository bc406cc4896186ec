/*
 * Collects a stream of day templates into the view model's state, replacing the stored templates
 * with each emitted list and storing an empty list for a null emission.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ObserveTemplatesCollector(private val viewModel: NewAttendanceViewModel) :
    FlowCollector<List<DayTemplateEntity>?> {
    override suspend fun emit(value: List<DayTemplateEntity>?) {
        viewModel._state.update {
            it.copy(templates = value ?: emptyList())
        }

    }
}
