package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.ui.platform.SoftwareKeyboardController

private class SearchBarBackClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Hides the keyboard first; a null controller simply skips this step.
        keyboardController?.hide()
        onBackClick()
    }
}

/**
 * Back click of the search bar: hides the keyboard, then calls onBackClick.
 */
internal fun searchBarBackClick(
    keyboardController: SoftwareKeyboardController?,
    onBackClick: () -> Unit
) = SearchBarBackClick(keyboardController, onBackClick).invoke()
