/*
 * Handles each text change of the search field by forwarding the new text to the caller first.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.MutableState

private class SearchBarActionsTextChange(
    private val onSearchTextChanged: (String) -> Unit,
    private val showClearButton: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(text: String) {
        onSearchTextChanged(text)
        // The button shows only when the text has a non-whitespace character, so "  " hides it
        // while " a" shows it, and the empty string hides it too.
        @Suppress("AssignedValueIsNeverRead")
        showClearButton.value = text.isNotBlank()
    }
}

/**
 * Value change of the search bar's text field.
 */
internal fun searchBarValueChange(
    onSearchTextChanged: (String) -> Unit,
    showClearButton: MutableState<Boolean>,
    searchTextValue: String
) = SearchBarActionsTextChange(onSearchTextChanged, showClearButton).invoke(searchTextValue)
