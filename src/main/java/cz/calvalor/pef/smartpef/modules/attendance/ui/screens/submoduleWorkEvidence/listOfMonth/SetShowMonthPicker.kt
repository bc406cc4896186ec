/*
 * Forwards the given boolean to the view model, so one instance can both open and close the
 * picker.
 */
package cz.calvalor.pef.smartpef.modules.attendance.ui.screens.submoduleWorkEvidence.listOfMonth

private class SetShowMonthPicker(
    private val viewModel: ListOfMonthDaysViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        viewModel.setShowMonthPicker(value)
    }
}
