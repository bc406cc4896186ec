/*
 * Applies the year held in the shared Compose state as the graduation year, then closes all open
 * dialogs.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.runtime.MutableState

internal class ConfirmGraduationYearAction(
    private val viewModel: AbsolventsProfileEditViewModel,
    private val tempSelectedYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // The state is read when the action runs, so it uses the latest picked year.
        viewModel.changeGraduationYear(tempSelectedYear.value)
        viewModel.cancelDialogs()
    }
}
