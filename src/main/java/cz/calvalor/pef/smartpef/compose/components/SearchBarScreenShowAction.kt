/*
 * Sets the shouldSearchBarBeVisible state to true when the search button is pressed, and repeated
 * presses simply write true again. searchBarClearClick is what sets it back to false.
 */
package cz.calvalor.pef.smartpef.compose.components

import androidx.compose.runtime.MutableState

private class SearchBarScreenShowAction(
    private val shouldSearchBarBeVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        @Suppress("AssignedValueIsNeverRead")
        shouldSearchBarBeVisible.value = true
    }
}

/**
 * Runs the show action when SearchBarScreen's search button is pressed.
 */
internal fun searchBarButtonClick(shouldSearchBarBeVisible: MutableState<Boolean>) =
    SearchBarScreenShowAction(shouldSearchBarBeVisible).invoke()
