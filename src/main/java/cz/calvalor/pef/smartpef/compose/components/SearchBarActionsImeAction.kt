/*
 * Handles the search IME action of the search bar's field by clearing focus first and then hiding
 * the software keyboard, which is skipped when no controller exists. The receiving
 * KeyboardActionScope is only passed along, and a new handler is built for each call.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class SearchBarActionsImeAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}

/**
 * Search IME action of the search bar's text field.
 */
internal fun KeyboardActionScope.searchBarSearchAction(
    focusManager: FocusManager,
    controller: SoftwareKeyboardController?
) = SearchBarActionsImeAction(focusManager, controller).invoke(this)
