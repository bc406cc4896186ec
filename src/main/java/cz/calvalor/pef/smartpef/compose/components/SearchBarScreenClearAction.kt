/*
 * Runs the caller's clear callback and then sets shouldSearchBarBeVisible to false. Because the
 * write comes after the callback, the callback still sees the state as true.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.MutableState

private class SearchBarScreenClearAction(
    private val onClearClick: () -> Unit,
    private val shouldSearchBarBeVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onClearClick()
        @Suppress("AssignedValueIsNeverRead")
        shouldSearchBarBeVisible.value = false
    }
}

/**
 * Runs the clear action for SearchBarScreen's search bar.
 */
internal fun searchBarClearClick(
    onClearClick: () -> Unit,
    shouldSearchBarBeVisible: MutableState<Boolean>
) = SearchBarScreenClearAction(onClearClick, shouldSearchBarBeVisible).invoke()
