/*
 * Converts a years-ago offset from the picker into an absolute year.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.runtime.MutableState

internal class TempGraduationYearSetter(
    private val currentYear: Int,
    private val tempSelectedYear: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(yearsAgo: Int) {
        // An offset of 0 stores the current year, and an offset of 4 stores the year four years
        // earlier.
        tempSelectedYear.value = currentYear - yearsAgo
    }
}
