/*
 * Hides the software keyboard if a controller exists, then calls onDegreesClick with both flags
 * true, while the postnominal variant passes false first.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAndOpenPrenominalDegrees(
    private val keyboardController: SoftwareKeyboardController?,
    private val onDegreesClick: (Boolean, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        onDegreesClick(true, true)
    }

}
