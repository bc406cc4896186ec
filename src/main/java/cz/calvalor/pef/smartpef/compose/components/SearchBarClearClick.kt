package cz.calvalor.pef.smartpef.compose.components

/**
 * Passes the clear callback through unchanged, adding no state or focus handling.
 */
private class SearchBarClearClick(
    private val onClearClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClearClick()
    }
}

/**
 * Clear click of the search bar's text field.
 */
internal fun searchBarActionClear(onClearClick: () -> Unit) = SearchBarClearClick(onClearClick).invoke()
