package cz.calvalor.pef.smartpef.compose.components.dialog.picker

import androidx.compose.foundation.lazy.LazyListState

/**
 * Observes picker scrolling state and reports the item currently centered in the viewport.
 *
 * @param listState State of picker list.
 * @param centerOffset Offset to visible center item.
 * @param items Picker items.
 * @param onItemSelected Callback with centered item index.
 */
internal class CenteredItemReporter(
    private val listState: LazyListState,
    private val centerOffset: Int,
    private val items: List<String>,
    private val onItemSelected: (Int) -> Unit
) {
    fun reportCenteredItem() {
        // Nothing is reported while a drag or fling is still running, so only the position where
        // scrolling settles reaches the callback.
        if (!listState.isScrollInProgress) {
            // Wraps the list position into items, for example (9 + 2) % 7 = 4. An empty list
            // throws on the modulo.
            val centeredIndex =
                (listState.firstVisibleItemIndex + centerOffset) % items.size
            onItemSelected(centeredIndex)
        }
    }
}
