/*
 * Saves the year held in tempSelectedYear as the birth year, then closes the dialogs, reading the
 * year only when invoked.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.runtime.MutableState

internal class ChangeBirthYearAndCancel(
    private val viewModel: AbsolventsProfileEditViewModel,
    private val tempSelectedYear: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        viewModel.changeBirthYear(tempSelectedYear.value)
        viewModel.cancelDialogs()
    }

}
