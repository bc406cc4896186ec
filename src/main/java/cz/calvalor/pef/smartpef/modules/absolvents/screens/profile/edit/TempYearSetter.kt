/*
 * Stores a picked offset in shared state as an absolute year, counted back from the current year.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.runtime.MutableState

internal class TempYearSetter(
    private val currentYear: Int,
    private val tempSelectedYear: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(yearsAgo: Int) {
        // For example, an offset of 2 stores currentYear minus 2.
        tempSelectedYear.value = currentYear - yearsAgo
    }
}
