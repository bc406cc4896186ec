package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.MutableState

private class SearchBarScreenClearAction(
    private val onClearClick: () -> Unit,
    private val shouldSearchBarBeVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Clearing also hides the search bar, after the caller's clear callback has run.
     */
    override fun invoke() {
        onClearClick()
        @Suppress("AssignedValueIsNeverRead")
        shouldSearchBarBeVisible.value = false
    }
}
