package cz.calvalor.pef.smartpef.modules.absolvents.screens.profile.edit

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAndOpenPostnominalDegrees(
    private val keyboardController: SoftwareKeyboardController?,
    private val onDegreesClick: (Boolean, Boolean) -> Unit
) : () -> Unit {
    /**
     * Same as HideKeyboardAndOpenPrenominalDegrees, but passes false as the first flag.
     */
    override fun invoke() {
        keyboardController?.hide()
        onDegreesClick(false, true)
    }
}
