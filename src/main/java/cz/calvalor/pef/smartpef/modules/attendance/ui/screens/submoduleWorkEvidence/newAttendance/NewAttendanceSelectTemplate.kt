/*
 * A callback for choosing a day template, which first stores the template as selected in the view
 * model and then fills the day from that same template.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.newAttendance

import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity

internal class NewAttendanceSelectTemplate(
    private val viewModel: NewAttendanceViewModel
) : (DayTemplateEntity) -> Unit {
    override fun invoke(template: DayTemplateEntity) {
        viewModel.setSelectedTemplate(template)
        viewModel.fillDayFromTemplate(template)
    }
}
